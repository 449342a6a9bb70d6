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
 * One screen of emergency phrases. Tapping a row plays that phrase's recording, with one player
 * and one focus hold at a time.
 */
public class EmergencyActivity extends AppCompatActivity {

    /**
     * Handles playback of all the sound files.
     */
    private MediaPlayer mMediaPlayer;

    /**
     * Here is our audio manager
     */
    private AudioManager mAudioManager;

    /**
     * This listener gets triggered when the {@link MediaPlayer} has completed
     * playing the audio file.
     */
    private MediaPlayer.OnCompletionListener mCompletionListener = new MediaPlayer.OnCompletionListener() {
        // A finished clip frees its player and gives back focus right away.
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            releaseMediaPlayer();
        }
    };
    /**
     * This listener get triggered whenever the audio focus changes
     * (i.e., we gain or lose audio focus because of another app or device).
     */
    private AudioManager.OnAudioFocusChangeListener mOnAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        // This listener is active only while a clip exists, because release abandons focus.
        @Override
        public void onAudioFocusChange(int focusChange) {

            // Ducking is not attempted. An interrupted clip is paused and not played quietly.
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
                // The AUDIOFOCUS_LOSS_TRANSIENT case means that we've lost audio focus for a short amount of time.
                // The AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK case is treated the same way.
                // So we must stop playback and go back to the start of the file.
                mMediaPlayer.pause();
                // The clip restarts from the beginning when focus comes back.
                mMediaPlayer.seekTo(0);
            } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                // Our app has gained audio focus again.
                mMediaPlayer.start();
            } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                // Our app has lost audio focus permanently. So stop playback and clean up resources.
                releaseMediaPlayer();
            }
        }
    };



    /**
     * The AudioManager is stored before the click listener can fire.
     */
    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.word_list);

        //That line adds the up button on the action bar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // Create a list of words
        final ArrayList<Word> words = new ArrayList<>();

        // List order is display order, and a tapped position indexes straight back into this list.
        words.add(new Word(R.string.emergency_calladoctor, R.string.kurdish_emergency_calladoctor,R.drawable.emergency_calladoctor,R.raw.f250));
        words.add(new Word(R.string.emergency_callanambulance, R.string.kurdish_emergency_callanambulance,R.drawable.emergency_callanambulance,R.raw.f251));
        words.add(new Word(R.string.emergency_fire, R.string.kurdish_emergency_fire,R.drawable.emergency_fire,R.raw.f252));
        words.add(new Word(R.string.emergency_goaway, R.string.kurdish_emergency_goaway,R.drawable.emergency_goaway,R.raw.f253));
        words.add(new Word(R.string.emergency_help, R.string.kurdish_emergency_help,R.drawable.emergency_help,R.raw.f254));
        words.add(new Word(R.string.emergency_hurry, R.string.kurdish_emergency_hurry,R.drawable.emergency_hurry,R.raw.f255));
        words.add(new Word(R.string.emergency_imlost, R.string.kurdish_emergency_imlost,R.drawable.emergency_imlost,R.raw.f256));
        words.add(new Word(R.string.emergency_please, R.string.kurdish_emergency_please,R.drawable.emergency_please,R.raw.f257));
        words.add(new Word(R.string.emergency_stop, R.string.kurdish_emergency_stop,R.drawable.emergency_stop,R.raw.f258));
        words.add(new Word(R.string.emergency_thief, R.string.kurdish_emergency_thief,R.drawable.emergency_thief,R.raw.f259));
        words.add(new Word(R.string.emergency_watchout, R.string.kurdish_emergency_watchout,R.drawable.emergency_watchout,R.raw.f260));

        // Create an {@link WordAdapter}, whose data source is a list of {@link Word}s. The
        // adapter knows how to create list items for each item in the list.
        WordAdapter adapter = new WordAdapter(this, words, R.color.category_colors);

        ListView listView = (ListView) findViewById(R.id.list);

        listView.setAdapter(adapter);

        // Every tap releases the previous clip, requests focus, and then creates a new player.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
                // Release the media player if  already playing that sound.
                releaseMediaPlayer();

                // Get the {@link Word} object at the given position the user clicked on
                Word word = words.get(position);

                // Request audio focus for playback
                int result = mAudioManager.requestAudioFocus(mOnAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

                // Without granted focus nothing plays, and the player field stays null.
                if(result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED){

                    // Start the audio file
                    mMediaPlayer = MediaPlayer.create(EmergencyActivity.this,word.getAudioResourceId());
                    // Create returns a prepared player, so start follows directly.
                    mMediaPlayer.start();

                    // Here is how we get called back when the sound finishes playing
                    mMediaPlayer.setOnCompletionListener(mCompletionListener);
                }

            }
        });


    }
    /**
     * Frees the player and focus whenever the screen stops being visible.
     */
    @Override
    protected void onStop() {
        super.onStop();
        // When the activity is stopped, release our media player resources.
        // releaseMediaPlayer() will do the clean up for you.
        releaseMediaPlayer();
    }

    /**
     * This method will clean up the media player by releasing its resources.
     */
    private void releaseMediaPlayer() {
        // If the media player is not null, then it may currently be playing a sound.
        if (mMediaPlayer != null) {
            // Regardless of the current state of the media player, release its resources
            // because we no longer need it.
            mMediaPlayer.release();

            // Set the media player back to null. For our code, we've decided that
            // setting the media player to null is an easy way to tell that the media player
            // is not configured to play an audio file at the moment.
            mMediaPlayer = null;

            // Here we abandon audio focus
            mAudioManager.abandonAudioFocus(mOnAudioFocusChangeListener);
        }
    }
    /**
     * Closes this activity when the up button is pressed.
     */
    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation closes this screen. Returning true marks it as handled.
        finish();
        return true;
    }
}
