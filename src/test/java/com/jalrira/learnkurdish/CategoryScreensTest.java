/*
 * Drives each category screen under Robolectric by starting the app, tapping a category and
 * launching the intent that tap produces, then checks the word list and how a tap plays audio.
 * setUp makes every media source report a 500 ms clip and records each MediaPlayer's shadow as it
 * is created, so tests read players in creation order. open must run before tap, because it sets
 * the controller, list and audio fields that later steps use.
 */
package com.jalrira.learnkurdish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Looper;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class CategoryScreensTest {

    /**
     * Length every fake clip reports; the timing tests idle the main looper for half of it and for
     * just past it.
     */
    private static final int CLIP_MILLIS = 500;

    /**
     * Filled by the create listener in setUp, so index 0 is the first player a tap made in the
     * current test.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    private ActivityController<AppCompatActivity> controller;
    private ListView list;
    private ShadowAudioManager audio;

    @Before
    public void setUp() {
        // Gives every data source a 500 ms duration, so completion can be reached by idling the
        // looper.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(CLIP_MILLIS, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    /** Starts the app, taps the category's name and opens the screen that the tap starts. */
    @SuppressWarnings("unchecked")
    private AppCompatActivity open(int category) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView categories = (ListView) main.findViewById(R.id.list);
        // A null view still runs MainActivity's listener, which uses only the position.
        categories.performItemClick(null, category, category);
        Intent intent = shadowOf(main).getNextStartedActivity();
        Class<AppCompatActivity> screen;
        try {
            // The class comes from the started intent, so this step also checks that the tap names
            // a loadable activity class.
            screen = (Class<AppCompatActivity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        // The tap's own intent is handed to the new screen, and setup() takes it through create,
        // start and resume before its list is read.
        controller = Robolectric.buildActivity(screen, intent).setup();
        list = (ListView) controller.get().findViewById(R.id.list);
        // This shadow records the focus requests and abandons that taps on the screen make.
        audio = shadowOf((AudioManager) controller.get().getSystemService(Context.AUDIO_SERVICE));
        return controller.get();
    }

    private void tap(int position) {
        // Builds the row through the adapter and clicks it at that position, which runs the
        // screen's item listener as a real tap would.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void eachScreenListsItsWordsAndPlaysItsOwnClips() {
        // Each call gives the position in the category list, the title, the word count, the first
        // row's Kurdish and English text, and the clip of the last row.
        check(0, "Animals", 16, "Hirç", "Bear", R.raw.f552);
        check(1, "Belongings", 29, "Berçavkên rojê", "Sunglasses", R.raw.f581);
        check(2, "Body", 33, "Çav", "Eyes", R.raw.f221);
        check(3, "Eating", 69, "Taştê", "Breakfast", R.raw.f338);
        check(4, "Education", 25, "Dibistan", "School", R.raw.f536);
        check(5, "Emergency", 11, "Gazî bijîşkekî bike!", "Call a doctor!", R.raw.f260);
        check(6, "Fruits", 17, "Zebeş", "Watermelon", R.raw.f56);
        check(7, "Health", 28, "Nexweşxane", "Hospital", R.raw.f249);
        check(8, "Hotel", 39, "Otêl", "Hotel", R.raw.f425);
        check(9, "Jobs", 43, "Mamoste", "Teacher", R.raw.f188);
        check(10, "Locations", 26, "Balafirgeh", "Airport", R.raw.f364);
    }

    private void check(int category, String title, int count, String firstKurdish, String firstEnglish,
                       int lastClip) {
        AppCompatActivity activity = open(category);
        assertEquals(title, activity.getTitle().toString());
        // The screen must show the up arrow in its action bar.
        assertTrue((activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);

        ListAdapter adapter = list.getAdapter();
        assertEquals(title, count, adapter.getCount());
        // Every row on every screen must use the one colour resource category_colors.
        int colour = activity.getResources().getColor(R.color.category_colors);
        Set<String> shown = new HashSet<>();
        for (int i = 0; i < count; i++) {
            View row = adapter.getView(i, null, list);
            String kurdish = text(row, R.id.kurdish_text_view);
            String english = text(row, R.id.english_text_view);
            if (i == 0) {
                assertEquals(firstKurdish, kurdish);
                assertEquals(firstEnglish, english);
            }
            assertFalse(kurdish.isEmpty() || english.isEmpty());
            assertNotEquals(english, kurdish);
            // The non-short-circuit & runs both add calls, so text repeated in any row, even as
            // Kurdish in one row and English in another, fails.
            assertTrue(title + " lists " + english + " twice", shown.add(english) & shown.add(kurdish));
            assertNotNull(((ImageView) row.findViewById(R.id.image)).getDrawable());
            assertEquals(colour, ((ColorDrawable) row.getBackground()).getColor());
        }

        // The newest entry in players is the player this tap created, so the last row must map to
        // its own clip.
        tap(count - 1);
        assertEquals(title, lastClip, players.get(players.size() - 1).getSourceResId());
    }

    @Test
    public void aTapTakesTransientFocusAndPlaysThatRowReleasingTheLastOne() {
        open(0);
        tap(1);
        ShadowAudioManager.AudioFocusRequest request = audio.getLastAudioFocusRequest();
        // A tap asks for transient focus on the music stream.
        assertEquals(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT, request.durationHint);
        assertEquals(AudioManager.STREAM_MUSIC, request.streamType);
        ShadowMediaPlayer cat = players.get(0);
        assertEquals(R.raw.f538, cat.getSourceResId());
        assertTrue(cat.isReallyPlaying());

        tap(2);
        // END means the first player was released, not only stopped.
        assertEquals(State.END, cat.getState());
        assertEquals(R.raw.f539, players.get(1).getSourceResId());
        assertTrue(players.get(1).isReallyPlaying());
    }

    @Test
    public void aRefusedFocusRequestPlaysNothing() {
        open(0);
        tap(0);
        // Row 0 is already playing when the next focus request is refused.
        audio.setNextFocusRequestResponse(AudioManager.AUDIOFOCUS_REQUEST_FAILED);
        tap(1);
        // No second player is created, yet the first still ends, so the old player is released
        // before focus is asked for.
        assertEquals(1, players.size());
        assertEquals(State.END, players.get(0).getState());
    }

    @Test
    public void focusLossPausesAndRewindsRegainReplaysAndPermanentLossReleases() {
        open(0);
        tap(0);
        ShadowMediaPlayer player = players.get(0);
        AudioManager.OnAudioFocusChangeListener listener = audio.getLastAudioFocusRequest().listener;
        // Half the clip plays first, so a rewind to 0 can be seen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(CLIP_MILLIS / 2));

        listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        // Runs any work the listener posted to the main looper before the state is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(State.PAUSED, player.getState());
        // Position 0 shows the clip was rewound as well as paused.
        assertEquals(0, player.getCurrentPositionRaw());

        // Regaining focus restarts play without another tap.
        listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertTrue(player.isReallyPlaying());

        listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        assertEquals(State.END, player.getState());
        // Permanent loss also abandons focus with the same listener that was registered.
        assertSame(listener, audio.getLastAbandonedAudioFocusListener());
    }

    @Test
    public void aFinishedClipReleasesItsPlayerAndFocus() {
        open(0);
        tap(0);
        // One millisecond past the 500 ms clip lets its completion fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(CLIP_MILLIS + 1));
        assertEquals(State.END, players.get(0).getState());
        assertSame(audio.getLastAudioFocusRequest().listener, audio.getLastAbandonedAudioFocusListener());
    }

    @Test
    public void leavingTheScreenReleasesThePlayer() {
        open(0);
        tap(0);
        // Pausing and stopping the screen, without finishing it, must release the player.
        controller.pause().stop();
        assertEquals(State.END, players.get(0).getState());
    }

    @Test
    public void theUpArrowClosesTheScreen() {
        AppCompatActivity activity = open(0);
        // Clicking android.R.id.home stands for a press of the up arrow.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }
}
