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
 * Shows the health vocabulary as a list and plays the recorded clip of the tapped row, with one
 * player at a time.
 */
public class HealthActivity extends AppCompatActivity {

    private AudioManager mAudioManager;

    /**
     * The player is released as soon as a clip ends, which also abandons audio focus, so finished
     * clips hold no resources.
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

        // Up navigation is enabled here and handled by onSupportNavigateUp, which finishes this
        // activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // This list is final so the anonymous click listener can read it. Rows appear in insertion
        // order, and the click position indexes this list directly.
        final ArrayList<Word> words = new ArrayList<Word>();

        //add objects to words array list
        words.add(new Word(R.string.health_hospital, R.string.kurdish_health_hospital, R.drawable.health_hospital, R.raw.f222));

        words.add(new Word(R.string.health_injection, R.string.kurdish_health_injection, R.drawable.health_injection, R.raw.f223));

        words.add(new Word(R.string.health_blood, R.string.kurdish_health_blood, R.drawable.health_blood, R.raw.f224));

        words.add(new Word(R.string.health_bandaid, R.string.kurdish_health_bandaid, R.drawable.health_bandaid, R.raw.f225));

        words.add(new Word(R.string.health_bloodgrouptype, R.string.kurdish_health_bloodgrouptype, R.drawable.health_bloodgrouptype, R.raw.f226));

        words.add(new Word(R.string.health_cough, R.string.kurdish_health_cough, R.drawable.health_cough, R.raw.f227));

        words.add(new Word(R.string.health_lifeguard, R.string.kurdish_health_lifeguard, R.drawable.health_lifeguard, R.raw.f228));

        words.add(new Word(R.string.health_medicaloperation, R.string.kurdish_health_medicaloperation, R.drawable.health_medicaloperation, R.raw.f229));

        words.add(new Word(R.string.health_medicine, R.string.kurdish_health_medicine, R.drawable.health_medicine, R.raw.f230));

        words.add(new Word(R.string.health_cotton, R.string.kurdish_health_cotton, R.drawable.health_cotton, R.raw.f231));

        words.add(new Word(R.string.health_drop, R.string.kurdish_health_drop, R.drawable.health_drop, R.raw.f232));

        words.add(new Word(R.string.health_patient, R.string.kurdish_health_patient, R.drawable.health_patient, R.raw.f233));

        words.add(new Word(R.string.health_prescription, R.string.kurdish_health_prescription, R.drawable.health_prescription, R.raw.f234));

        words.add(new Word(R.string.health_pill, R.string.kurdish_health_pill, R.drawable.health_pill, R.raw.f235));

        words.add(new Word(R.string.health_pulse, R.string.kurdish_health_pulse, R.drawable.health_pulse, R.raw.f236));

        words.add(new Word(R.string.health_pain, R.string.kurdish_health_pain, R.drawable.health_pain, R.raw.f237));

        words.add(new Word(R.string.health_diarrhea, R.string.kurdish_health_diarrhea, R.drawable.health_diarrhea, R.raw.f238));

        words.add(new Word(R.string.health_treatment, R.string.kurdish_health_treatment, R.drawable.health_treatment, R.raw.f239));

        words.add(new Word(R.string.health_examination, R.string.kurdish_health_examination, R.drawable.health_examination, R.raw.f240));

        words.add(new Word(R.string.health_cream, R.string.kurdish_health_cream, R.drawable.health_cream, R.raw.f241));

        words.add(new Word(R.string.health_stretcher, R.string.kurdish_health_stretcher, R.drawable.health_stretcher, R.raw.f242));

        words.add(new Word(R.string.health_diagnosis, R.string.kurdish_health_diagnosis, R.drawable.health_diagnosis, R.raw.f243));

        words.add(new Word(R.string.health_pregnant, R.string.kurdish_health_pregnant, R.drawable.health_pregnant, R.raw.f244));

        words.add(new Word(R.string.health_radiograpy, R.string.kurdish_health_radiograpy, R.drawable.health_radiography, R.raw.f245));

        words.add(new Word(R.string.health_tinctureofiodine, R.string.kurdish_health_tinctureofiodine, R.drawable.health_tinctureofiodine, R.raw.f246));

        words.add(new Word(R.string.health_bloodpressure, R.string.kurdish_health_bloodpressure, R.drawable.health_bloodpressure, R.raw.f247));

        words.add(new Word(R.string.health_pharmacy, R.string.kurdish_health_pharmacy, R.drawable.health_pharmacy, R.raw.f248));

        words.add(new Word(R.string.health_bandage, R.string.kurdish_health_bandage, R.drawable.health_bandage, R.raw.f249));


        // The adapter gets the same list used for click lookups, so their orders must stay
        // identical.
        WordAdapter adapter = new WordAdapter(this, words, R.color.category_colors);

        ListView listView = (ListView) findViewById(R.id.list);

        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Any earlier clip is released before a new one is started, so two clips never
                // overlap and the old focus request is dropped.
                releaseMediaPlayer();

                // The position comes from the list view and is valid for this list because the
                // adapter shows exactly these entries.
                Word word = words.get(position);

                // Focus must be held before playback starts. Transient gain suits clips of a few
                // seconds that need not keep focus afterwards.
                int result = mAudioManager.requestAudioFocus(mOnAudioFocusChangeListener,
                        // Use the music stream.
                        AudioManager.STREAM_MUSIC,
                        // Request transient focus.
                        AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

                // Playback happens only when focus is granted. Otherwise the tap does nothing
                // audible and mMediaPlayer stays null.
                if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {

                    mMediaPlayer = MediaPlayer.create(HealthActivity.this, word.getAudioResourceId());

                    mMediaPlayer.start();

                    // On completion the listener calls releaseMediaPlayer, which resets
                    // mMediaPlayer to null and abandons focus.
                    mMediaPlayer.setOnCompletionListener(mCompletionListener);

                }

            }
        });

    }

    @Override
    protected void onStop() {              // for audio files
        super.onStop();
        // Leaving the screen releases the player so audio does not continue in the background.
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
     * Null means no clip is loaded. The click handler sets it, and releaseMediaPlayer is the only
     * place that clears it.
     */
    private MediaPlayer mMediaPlayer;

    /**
     * This listener is registered in each focus request and unregistered by releaseMediaPlayer, so
     * it fires only while a clip owns focus.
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
                // Rewinding to 0 means a later AUDIOFOCUS_GAIN replays the whole word instead of a
                // fragment.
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
        // Finishing returns to the previous screen, and returning true tells the support library
        // the up action was handled.
        finish();
        return true;
    }
}
