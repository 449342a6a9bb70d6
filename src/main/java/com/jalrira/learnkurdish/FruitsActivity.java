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
 * Shows the fruit vocabulary as a list and plays one recorded clip for whichever row is tapped.
 */
public class FruitsActivity extends AppCompatActivity {

    private AudioManager mAudioManager;

    /**
     * Once a clip finishes, the player is released and audio focus is given up, so each clip holds
     * focus only while it plays.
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

        // The up arrow shown here is handled by onSupportNavigateUp below.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);


        // This list is final because the click listener reads it. Its order is the display order,
        // so a row position maps straight to an index here.
        final ArrayList<Word> words = new ArrayList<Word>();

        //add objects to words array list
        words.add(new Word(R.string.fruits_watermelon, R.string.kurdish_fruits_watermelon, R.drawable.fruits_watermelon, R.raw.f40));

        words.add(new Word(R.string.fruits_grape, R.string.kurdish_fruits_grape, R.drawable.fruits_grape, R.raw.f41));

        words.add(new Word(R.string.fruits_pomegranate, R.string.kurdish_fruits_pomegranate, R.drawable.fruits_pomegranate, R.raw.f42));

        words.add(new Word(R.string.fruits_peach, R.string.kurdish_fruits_peach, R.drawable.fruits_peach, R.raw.f43));

        words.add(new Word(R.string.fruits_plum, R.string.kurdish_fruits_plum, R.drawable.fruits_plum, R.raw.f44));

        words.add(new Word(R.string.fruits_coconut, R.string.kurdish_fruits_coconut, R.drawable.fruits_coconut, R.raw.f45));

        words.add(new Word(R.string.fruits_apple, R.string.kurdish_fruits_apple, R.drawable.fruits_apple, R.raw.f46));

        words.add(new Word(R.string.fruits_fig, R.string.kurdish_fruits_fig, R.drawable.fruits_fig, R.raw.f47));

        words.add(new Word(R.string.fruits_lemon, R.string.kurdish_fruits_lemon, R.drawable.fruits_lemon, R.raw.f48));

        words.add(new Word(R.string.fruits_banana, R.string.kurdish_fruits_banana, R.drawable.fruits_banana, R.raw.f49));

        words.add(new Word(R.string.fruits_grapefruit, R.string.kurdish_fruits_grapefruit, R.drawable.fruits_grapefruit, R.raw.f50));

        words.add(new Word(R.string.fruits_melon, R.string.kurdish_fruits_melon, R.drawable.fruits_melon, R.raw.f51));

        words.add(new Word(R.string.fruits_cherry, R.string.kurdish_fruits_cherry, R.drawable.fruits_cherry, R.raw.f52));

        words.add(new Word(R.string.fruits_pear, R.string.kurdish_fruits_pear, R.drawable.fruits_pear, R.raw.f53));

        words.add(new Word(R.string.fruits_strawberry, R.string.kurdish_fruits_strawberry, R.drawable.fruits_strawberry, R.raw.f54));

        words.add(new Word(R.string.fruits_apricot, R.string.kurdish_fruits_apricot, R.drawable.fruits_apricot, R.raw.f55));

        words.add(new Word(R.string.fruits_orange, R.string.kurdish_fruits_orange, R.drawable.fruits_orange, R.raw.f56));


        WordAdapter adapter = new WordAdapter(this, words, R.color.category_colors);

        ListView listView = (ListView) findViewById(R.id.list);

        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Releasing first stops any clip still playing and abandons its focus, so at most
                // one player exists at a time.
                releaseMediaPlayer();

                // This lookup is valid only because the adapter was built from this same list in
                // this same order.
                Word word = words.get(position);

                // Focus is requested before the player is created, and transient gain fits a clip
                // of a few seconds.
                int result = mAudioManager.requestAudioFocus(mOnAudioFocusChangeListener,
                        // Use the music stream.
                        AudioManager.STREAM_MUSIC,
                        // Request transient focus.
                        AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

                // If focus is refused, nothing plays and mMediaPlayer stays null.
                if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    mMediaPlayer = MediaPlayer.create(FruitsActivity.this, word.getAudioResourceId());

                    mMediaPlayer.start();

                    // This listener releases the player when the clip ends, which also clears
                    // mMediaPlayer.
                    mMediaPlayer.setOnCompletionListener(mCompletionListener);
                }

            }
        });
    }

    @Override
    protected void onStop() {              // for audio files
        super.onStop();
        // Releasing here keeps a clip from playing on after the screen is no longer visible.
        releaseMediaPlayer();
    }

    /**
     * A null value means no clip is loaded. Only the click handler sets it, and only
     * releaseMediaPlayer clears it.
     */
    private MediaPlayer mMediaPlayer;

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
     * This listener is registered with each focus request and removed when focus is abandoned in
     * releaseMediaPlayer.
     */
    private AudioManager.OnAudioFocusChangeListener mOnAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            // Both kinds of transient loss pause the clip and rewind it to 0, so it replays from
            // the start.
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
                mMediaPlayer.pause();
                mMediaPlayer.seekTo(0);
            } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                // Regaining focus after a transient loss restarts the clip from the rewound
                // position.
                mMediaPlayer.start();
            } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                // Permanent loss frees the player and abandons focus, so the clip does not resume
                // later.
                releaseMediaPlayer();
            }
        }
    };


    @Override                                      // for back arrow(up navigation)
    public boolean onSupportNavigateUp() {
        // Finishing returns to whatever screen started this one, and returning true marks the
        // navigation as handled.
        finish();
        return true;
    }
}
