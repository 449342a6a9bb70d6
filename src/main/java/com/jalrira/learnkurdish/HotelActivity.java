package com.jalrira.learnkurdish;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Shows the hotel vocabulary as a list. Tapping a row plays that word's recorded clip, and at most
 * one clip plays at any time.
 */
public class HotelActivity extends AppCompatActivity {

    private AudioManager mAudioManager;

    /**
     * Releasing at completion frees the player and abandons focus right away, instead of holding
     * them until the activity stops.
     */
    private MediaPlayer.OnCompletionListener mCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            releaseMediaPlayer();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.word_list);

        // The up arrow enabled here is handled by onSupportNavigateUp, which finishes the
        // activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The audio manager is kept so that each tap can request focus and releaseMediaPlayer can
        // abandon it.
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // This list is final because the click listener captures it. Entries appear in insertion
        // order, and that order is what the click position indexes.
        final ArrayList<Word> words = new ArrayList<Word>();

        //add objects to words array list
        words.add(new Word(R.string.hotel_hotel, R.string.kurdish_hotel_hotel, R.drawable.hotel_hotel, R.raw.f387));

        words.add(new Word(R.string.hotel_key, R.string.kurdish_hotel_key, R.drawable.hotel_key, R.raw.f388));

        words.add(new Word(R.string.hotel_garden, R.string.kurdish_hotel_garden, R.drawable.hotel_garden, R.raw.f389));

        words.add(new Word(R.string.hotel_door, R.string.kurdish_hotel_door, R.drawable.hotel_door, R.raw.f390));

        words.add(new Word(R.string.hotel_shower, R.string.kurdish_hotel_shower, R.drawable.hotel_shower, R.raw.f391));

        words.add(new Word(R.string.hotel_roof, R.string.kurdish_hotel_roof, R.drawable.hotel_roof, R.raw.f392));

        words.add(new Word(R.string.hotel_house, R.string.kurdish_hotel_house, R.drawable.hotel_house, R.raw.f393));

        words.add(new Word(R.string.hotel_iron, R.string.kurdish_hotel_iron, R.drawable.hotel_iron, R.raw.f394));

        words.add(new Word(R.string.hotel_bell, R.string.kurdish_hotel_bell, R.drawable.hotel_bell, R.raw.f395));

        words.add(new Word(R.string.hotel_fridge, R.string.kurdish_hotel_fridge, R.drawable.hotel_fridge, R.raw.f396));

        words.add(new Word(R.string.hotel_towel, R.string.kurdish_hotel_towel, R.drawable.hotel_towel, R.raw.f397));

        words.add(new Word(R.string.hotel_soap, R.string.kurdish_hotel_soap, R.drawable.hotel_soap, R.raw.f398));

        words.add(new Word(R.string.hotel_window, R.string.kurdish_hotel_window, R.drawable.hotel_window, R.raw.f399));

        words.add(new Word(R.string.hotel_vacuumcleaner, R.string.kurdish_hotel_vacuumcleaner, R.drawable.hotel_vacuumcleaner, R.raw.f400));

        words.add(new Word(R.string.hotel_washingmachine, R.string.kurdish_hotel_washingmachine, R.drawable.hotel_washingmachine, R.raw.f401));

        words.add(new Word(R.string.hotel_pillow, R.string.kurdish_hotel_pillow, R.drawable.hotel_pillow, R.raw.f402));

        words.add(new Word(R.string.hotel_lamp, R.string.kurdish_hotel_lamp, R.drawable.hotel_lamp, R.raw.f403));

        words.add(new Word(R.string.hotel_kitchen, R.string.kurdish_hotel_kitchen, R.drawable.hotel_kitchen, R.raw.f404));

        words.add(new Word(R.string.hotel_price, R.string.kurdish_hotel_price, R.drawable.hotel_price, R.raw.f405));

        words.add(new Word(R.string.hotel_room, R.string.kurdish_hotel_room, R.drawable.hotel_room, R.raw.f406));

        words.add(new Word(R.string.hotel_roomservice, R.string.kurdish_hotel_roomservice, R.drawable.hotel_roomservice, R.raw.f407));

        words.add(new Word(R.string.hotel_curtain, R.string.kurdish_hotel_curtain, R.drawable.hotel_curtain, R.raw.f408));

        words.add(new Word(R.string.hotel_blanket, R.string.kurdish_hotel_blanket, R.drawable.hotel_blanket, R.raw.f409));

        words.add(new Word(R.string.hotel_bed, R.string.kurdish_hotel_bed, R.drawable.hotel_bed, R.raw.f410));

        words.add(new Word(R.string.hotel_bathroom, R.string.kurdish_hotel_bathroom, R.drawable.hotel_bathroom, R.raw.f411));

        words.add(new Word(R.string.hotel_bedroom, R.string.kurdish_hotel_bedroom, R.drawable.hotel_bedroom, R.raw.f412));

        words.add(new Word(R.string.hotel_airconditioner, R.string.kurdish_hotel_airconditioner, R.drawable.hotel_airconditioner, R.raw.f413));

        words.add(new Word(R.string.hotel_beach, R.string.kurdish_hotel_beach, R.drawable.hotel_beach, R.raw.f414));

        words.add(new Word(R.string.hotel_centralheating, R.string.kurdish_hotel_centralheating, R.drawable.hotel_centralheating, R.raw.f415));

        words.add(new Word(R.string.hotel_diaper, R.string.kurdish_hotel_diaper, R.drawable.hotel_diaper, R.raw.f416));

        words.add(new Word(R.string.hotel_service, R.string.kurdish_hotel_service, R.drawable.hotel_service, R.raw.f417));

        words.add(new Word(R.string.hotel_sheet, R.string.kurdish_hotel_sheet, R.drawable.hotel_sheet, R.raw.f418));

        words.add(new Word(R.string.hotel_sink, R.string.kurdish_hotel_sink, R.drawable.hotel_sink, R.raw.f419));

        words.add(new Word(R.string.hotel_stairs, R.string.kurdish_hotel_stairs, R.drawable.hotel_stairs, R.raw.f420));

        words.add(new Word(R.string.hotel_toilet, R.string.kurdish_hotel_toilet, R.drawable.hotel_toilet, R.raw.f421));

        words.add(new Word(R.string.hotel_toiletpaper, R.string.kurdish_hotel_toiletpaper, R.drawable.hotel_toiletpaper, R.raw.f422));

        words.add(new Word(R.string.hotel_wall, R.string.kurdish_hotel_wall, R.drawable.hotel_wall, R.raw.f423));

        words.add(new Word(R.string.hotel_ventilation, R.string.kurdish_hotel_ventilation, R.drawable.hotel_ventilation, R.raw.f424));

        words.add(new Word(R.string.hotel_mirror, R.string.kurdish_hotel_mirror, R.drawable.hotel_mirror, R.raw.f425));


        // The adapter displays this exact list, which keeps row positions and list indices
        // aligned. Reordering one without the other would play the wrong clip.
        WordAdapter adapter = new WordAdapter(this, words, R.color.category_colors);

        ListView listView = (ListView) findViewById(R.id.list);

        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Any previous clip is released before the new request, which stops overlapping
                // sound and abandons the earlier focus.
                releaseMediaPlayer();

                // The position is guaranteed to be in range because every visible row comes from
                // this list.
                Word word = words.get(position);

                // Focus is requested before the player is built, with transient gain because each
                // clip is only a short spoken word.
                int result = mAudioManager.requestAudioFocus(mOnAudioFocusChangeListener,
                        // Use the music stream.
                        AudioManager.STREAM_MUSIC,
                        // Request transient focus.
                        AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

                // Only a granted request creates and starts a player. If it is refused,
                // mMediaPlayer remains null and no sound plays.
                if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {

                    mMediaPlayer = MediaPlayer.create(HotelActivity.this, word.getAudioResourceId());

                    mMediaPlayer.start();

                    // The completion listener releases this player once its clip ends, which
                    // returns the activity to the no-player state.
                    mMediaPlayer.setOnCompletionListener(mCompletionListener);

                }

            }
        });

    }

    @Override
    protected void onStop() {              // for audio files
        super.onStop();
        // Releasing on stop ends playback and gives up focus whenever the screen leaves view,
        // including when the user switches apps.
        releaseMediaPlayer();
    }


    /**
     * Clean up the media player by releasing its resources.
     */
    private void releaseMediaPlayer() {
        // If the media player is not null, then it may be currently playing a sound.
        if (mMediaPlayer != null) {
            // Regardless of the current state of the media player, release its resources
            // because we no longer need it.
            mMediaPlayer.release();

            // Set the media player back to null. For our code, we've decided that
            // setting the media player to null is an easy way to tell that the media player
            // is not configured to play an audio file at the moment.
            mMediaPlayer = null;

            // Regardless of whether or not we were granted audio focus, abandon it. This also
            // unregisters the AudioFocusChangeListener so we don't get anymore callbacks.
            mAudioManager.abandonAudioFocus(mOnAudioFocusChangeListener);

        }
    }


    /**
     * Null means no clip is loaded. It is assigned only after focus is granted and cleared only in
     * releaseMediaPlayer.
     */
    private MediaPlayer mMediaPlayer;

    /**
     * This listener is passed with every focus request and removed by abandonAudioFocus, so
     * callbacks arrive only while a clip holds focus.
     */
    private AudioManager.OnAudioFocusChangeListener mOnAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
                // The AUDIOFOCUS_LOSS_TRANSIENT case means that we've lost audio focus for a
                // short amount of time. The AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK case means that
                // our app is allowed to continue playing sound but at a lower volume. We'll treat
                // both cases the same way because our app is playing short sound files.

                // Pause playback and reset player to the start of the file. That way, we can
                // play the word from the beginning when we resume playback.
                mMediaPlayer.pause();
                // Seeking to 0 makes the resumed clip start at the beginning of the word.
                mMediaPlayer.seekTo(0);
            } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                // The AUDIOFOCUS_GAIN case means we have regained focus and can resume playback.
                mMediaPlayer.start();
            } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                // The AUDIOFOCUS_LOSS case means we've lost audio focus and
                // Stop playback and clean up resources
                releaseMediaPlayer();
            }
        }
    };


    @Override                                      // for back arrow(up navigation)
    public boolean onSupportNavigateUp() {
        // Finishing returns to the screen that launched this one, and returning true reports the
        // up action as handled.
        finish();
        return true;
    }
}
