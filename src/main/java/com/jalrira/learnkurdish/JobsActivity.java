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
 * Screen listing job words; tapping a row plays that word's clip. Only one clip plays at a time,
 * and it is dropped once it finishes, when focus is lost for good, or when the screen stops.
 */
public class JobsActivity extends AppCompatActivity {

    /**
     * Null whenever no clip is loaded. It is set only in the click handler and cleared only by
     * releaseMediaPlayer, which also uses the null check to decide whether focus needs abandoning.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * Fetched once in onCreate and kept, so every request and abandon goes through the same
     * manager.
     */
    private AudioManager mAudioManager;

    /**
     * This listener gets triggered when the {@link MediaPlayer} has completed
     * playing the audio file.
     */
    private MediaPlayer.OnCompletionListener mCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            // Now that the sound file has finished playing, release the media player resources.
            releaseMediaPlayer();
        }
    };

    /**
     * The same listener instance is passed to requestAudioFocus and abandonAudioFocus, so
     * abandoning it in releaseMediaPlayer stops these callbacks.
     */
    private AudioManager.OnAudioFocusChangeListener mOnAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            // On a short interruption the clip is paused and rewound rather than just paused, so
            // when focus returns the word is heard again from the start instead of mid-word. The
            // duck case is treated the same, because a quieter but partial word is no more useful.
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT ||
                    focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
                mMediaPlayer.pause();
                mMediaPlayer.seekTo(0);
            } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                // Resumes after a transient loss; because of the seekTo(0) above, this replays the
                // whole clip.
                mMediaPlayer.start();
            } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                // A permanent loss means focus is not expected back, so the player and focus are
                // given up at once.
                releaseMediaPlayer();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set the content of the activity to use the word_list.xml layout file
        setContentView(R.layout.word_list);
        //Activate back button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Create and setup the {@link AudioManager} to request audio focus
        mAudioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);

        // Create a list of words
        final ArrayList<Word> words = new ArrayList<Word>();
        // Each entry holds the English text, the Kurdish text, the picture and the audio clip.
        // List order is display order, and the click handler reads this same list by row position.
        // The clips run f146 to f188 in list order.
        words.add(new Word(R.string.jobs_teacher, R.string.kurdish_jobs_teacher, R.drawable.jobs_teacher, R.raw.f146));
        words.add(new Word(R.string.jobs_author, R.string.kurdish_jobs_author, R.drawable.jobs_author, R.raw.f147));
        words.add(new Word(R.string.jobs_photographer, R.string.kurdish_jobs_photographer, R.drawable.jobs_photographer, R.raw.f148));
        words.add(new Word(R.string.jobs_farmer, R.string.kurdish_jobs_farmer, R.drawable.jobs_farmer, R.raw.f149));
        words.add(new Word(R.string.jobs_postman, R.string.kurdish_jobs_postman, R.drawable.jobs_postman, R.raw.f150));
        words.add(new Word(R.string.jobs_nurse, R.string.kurdish_jobs_nurse, R.drawable.jobs_nurse, R.raw.f151));
        words.add(new Word(R.string.jobs_architect, R.string.kurdish_jobs_architect, R.drawable.jobs_architect, R.raw.f152));
        words.add(new Word(R.string.jobs_doctor, R.string.kurdish_jobs_doctor, R.drawable.jobs_doctor, R.raw.f153));
        words.add(new Word(R.string.jobs_accountant, R.string.kurdish_jobs_accountant, R.drawable.jobs_accountant, R.raw.f154));
        words.add(new Word(R.string.jobs_lawyer, R.string.kurdish_jobs_lawyer, R.drawable.jobs_lawyer, R.raw.f155));
        words.add(new Word(R.string.jobs_bookseller, R.string.kurdish_jobs_bookseller, R.drawable.jobs_bookseller, R.raw.f156));
        words.add(new Word(R.string.jobs_secretary, R.string.kurdish_jobs_secretary, R.drawable.jobs_secretary, R.raw.f157));
        words.add(new Word(R.string.jobs_veterinarian, R.string.kurdish_jobs_veterinarian, R.drawable.jobs_veterinarian, R.raw.f158));
        words.add(new Word(R.string.jobs_journalist, R.string.kurdish_jobs_journalist, R.drawable.jobs_journalist, R.raw.f159));
        words.add(new Word(R.string.jobs_housewife, R.string.kurdish_jobs_housewife, R.drawable.jobs_housewife, R.raw.f160));
        words.add(new Word(R.string.jobs_jeweler, R.string.kurdish_jobs_jeweler, R.drawable.jobs_jeweler, R.raw.f161));
        words.add(new Word(R.string.jobs_florist, R.string.kurdish_jobs_florist, R.drawable.jobs_florist, R.raw.f162));
        words.add(new Word(R.string.jobs_firefighter, R.string.kurdish_jobs_firefighter, R.drawable.jobs_firefighter, R.raw.f163));
        words.add(new Word(R.string.jobs_painter, R.string.kurdish_jobs_painter, R.drawable.jobs_painter, R.raw.f164));
        words.add(new Word(R.string.jobs_judge, R.string.kurdish_jobs_judge, R.drawable.jobs_judge, R.raw.f165));
        words.add(new Word(R.string.jobs_dyer, R.string.kurdish_jobs_dyer, R.drawable.jobs_dyer, R.raw.f166));
        words.add(new Word(R.string.jobs_worker, R.string.kurdish_jobs_worker, R.drawable.jobs_worker, R.raw.f167));
        words.add(new Word(R.string.jobs_correspondent, R.string.kurdish_jobs_correspondent, R.drawable.jobs_correspondent, R.raw.f168));
        words.add(new Word(R.string.jobs_driver, R.string.kurdish_jobs_driver, R.drawable.jobs_driver, R.raw.f169));
        words.add(new Word(R.string.jobs_soldier, R.string.kurdish_jobs_soldier, R.drawable.jobs_soldier, R.raw.f170));
        words.add(new Word(R.string.jobs_musician, R.string.kurdish_jobs_musician, R.drawable.jobs_musician, R.raw.f171));
        words.add(new Word(R.string.jobs_retired, R.string.kurdish_jobs_retired, R.drawable.jobs_retired, R.raw.f172));
        words.add(new Word(R.string.jobs_waiter, R.string.kurdish_jobs_waiter, R.drawable.jobs_waiter, R.raw.f173));
        words.add(new Word(R.string.jobs_pharmacist, R.string.kurdish_jobs_pharmacist, R.drawable.jobs_pharmacist, R.raw.f174));
        words.add(new Word(R.string.jobs_realestateagent, R.string.kurdish_jobs_realestateagent, R.drawable.jobs_realestateagent, R.raw.f175));
        words.add(new Word(R.string.jobs_pilot, R.string.kurdish_jobs_pilot, R.drawable.jobs_pilot, R.raw.f176));
        words.add(new Word(R.string.jobs_tailor, R.string.kurdish_jobs_tailor, R.drawable.jobs_tailor, R.raw.f177));
        words.add(new Word(R.string.jobs_flighattendant, R.string.kurdish_jobs_flighattendant, R.drawable.jobs_flightattendant, R.raw.f178));
        words.add(new Word(R.string.jobs_plumber, R.string.kurdish_jobs_plumber, R.drawable.jobs_plumber, R.raw.f179));
        words.add(new Word(R.string.jobs_carpenter, R.string.kurdish_jobs_carpenter, R.drawable.jobs_carpenter, R.raw.f180));
        words.add(new Word(R.string.jobs_translator, R.string.kurdish_jobs_translator, R.drawable.jobs_translator, R.raw.f181));
        words.add(new Word(R.string.jobs_businessperson, R.string.kurdish_jobs_businessperson, R.drawable.jobs_businessperson, R.raw.f182));
        words.add(new Word(R.string.jobs_engineer, R.string.kurdish_jobs_engineer, R.drawable.jobs_engineer, R.raw.f183));
        words.add(new Word(R.string.jobs_dentist, R.string.kurdish_jobs_dentist, R.drawable.jobs_dentist, R.raw.f184));
        words.add(new Word(R.string.jobs_officer, R.string.kurdish_jobs_officer, R.drawable.jobs_officer, R.raw.f185));
        words.add(new Word(R.string.jobs_chef, R.string.kurdish_jobs_chef, R.drawable.jobs_chef, R.raw.f186));
        words.add(new Word(R.string.jobs_electrician, R.string.kurdish_jobs_electrician, R.drawable.jobs_electrician, R.raw.f187));
        words.add(new Word(R.string.jobs_hairdresser, R.string.kurdish_jobs_hairdresser, R.drawable.jobs_hairdresser, R.raw.f188));

        //Create WordsAdapter to list the words
        //The adapter knows how to create list items for each item in the list
        WordAdapter adapter = new WordAdapter(this, words, R.color.category_colors);

        //Find a reference to the ListView
        ListView listView = (ListView) findViewById(R.id.list);

        //Set the adapter on the ListView so the list can be populated in the user interface
        listView.setAdapter(adapter);

        //Set a click listener to play the audio when the list item is clicked on
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Releasing first also abandons any focus held for the previous clip, so the new
            // request below starts clean and two clips never overlap.
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                //Release the media player if it currently exists because we are about to
                // play a different sound file
                releaseMediaPlayer();

                // The row position indexes this list directly because the adapter was built from
                // the same list object.
                Word word = words.get(position);

                //Request audio focus so in order to play the audio file.The app needs to play a
                //short audio file, so we will request audio focus with a short amount of time
                //with AUDIOFOCUS_GAIN_TRANSIENT.
                int result = mAudioManager.requestAudioFocus(mOnAudioFocusChangeListener, AudioManager.STREAM_MUSIC,
                        AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

                // If focus is refused, nothing plays and mMediaPlayer stays null from the release
                // above, so a later tap simply tries again.
                if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    // Audio focus was granted, so the audio can be played now.
                    //Create and setup the {@link MediaPlayer} for the audio resource associated
                    //with the current word
                    mMediaPlayer = MediaPlayer.create(JobsActivity.this, word.getAudioResourceId());

                    //Start the audio file
                    mMediaPlayer.start();

                    //Setup a listener on the media player, so that we can stop and release the
                    //media player once the sound  has finished playing.
                    mMediaPlayer.setOnCompletionListener(mCompletionListener);
                }
            }
        });
    }

    /**
     * Releasing here means leaving the screen, whether backing out or switching apps, silences the
     * clip and returns audio focus.
     */
    @Override
    protected void onStop() {
        super.onStop();
        //When the activity is stopped, release the media player resources because we will not
        //be playing any more sounds.
        releaseMediaPlayer();
    }

    /**
     * Clean up the media player by releasing its resources.
     */
    private void releaseMediaPlayer() {
        //If the media player is not null, then it may be currently playing a sound.
        if (mMediaPlayer != null) {
            //Regardless of the current state of the media player, release its resources
            //because we no longer need it.
            mMediaPlayer.release();

            //Set the media player back to null. For our code, we've decided that
            //setting the media player to null is an easy way to tell that the media player
            //is not configured to play an audio file at the moment.
            mMediaPlayer = null;

            //Regardless of whether or not we were granted audio focus,
            //abandon it. This also unregisters the AudioFocusChangeListener so we
            //don't get anymore callbacks.
            mAudioManager.abandonAudioFocus(mOnAudioFocusChangeListener);
        }
    }

    /**
     * Finishing returns to whichever screen opened this one, rather than starting the parent
     * screen again.
     */
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
