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
 * One screen of education-related words. Tapping a row plays that word's recording. At most one
 * MediaPlayer exists at a time, and audio focus is held only while it does.
 */
public class EducationActivity extends AppCompatActivity
{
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
        // When a clip finishes, the player is released at once, so focus is returned and the next
        // tap starts clean.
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
        // This listener is active only between the focus request in the click handler and
        // abandonAudioFocus in releaseMediaPlayer.
        @Override
        public void onAudioFocusChange(int focusChange) {

            // Ducking is not attempted. An interrupted short clip is paused instead of being
            // played quietly.
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
                // The AUDIOFOCUS_LOSS_TRANSIENT case means that we've lost audio focus for a short amount of time.
                // The AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK case is treated the same way.
                // So we must stop playback and go back to the start of the file.
                mMediaPlayer.pause();
                // Rewinding means playback starts again at the beginning of the word when focus
                // returns.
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
     * Sets up the list and the tap-to-play handler. The AudioManager has to be assigned before any
     * click or release uses it.
     */
    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.word_list);

        //That line adds the up button on the action bar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Kept as a field so that releaseMediaPlayer can abandon focus through the same instance.
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // Create a list of words
        final ArrayList<Word> words = new ArrayList<>();

        // Insertion order is display order. The click handler indexes this list by the tapped
        // position, so each row stays paired with its clip only through this order.
        words.add(new Word(R.string.education_school, R.string.kurdish_education_school,R.drawable.education_school,R.raw.f512));
        words.add(new Word(R.string.education_calculator, R.string.kurdish_education_calculator,R.drawable.education_calculator,R.raw.f513));
        words.add(new Word(R.string.education_student, R.string.kurdish_education_student,R.drawable.education_student,R.raw.f514));
        words.add(new Word(R.string.education_diploma, R.string.kurdish_education_diploma,R.drawable.education_diploma,R.raw.f515));
        words.add(new Word(R.string.education_book, R.string.kurdish_education_book,R.drawable.education_book,R.raw.f516));
        words.add(new Word(R.string.education_exam, R.string.kurdish_education_exam,R.drawable.education_exam,R.raw.f517));
        words.add(new Word(R.string.education_faculty, R.string.kurdish_education_faculty,R.drawable.education_faculty,R.raw.f518));
        words.add(new Word(R.string.education_notebook, R.string.kurdish_education_notebook,R.drawable.education_notebook,R.raw.f519));
        words.add(new Word(R.string.education_question, R.string.kurdish_education_question,R.drawable.education_question,R.raw.f520));
        words.add(new Word(R.string.education_class, R.string.kurdish_education_class,R.drawable.education_class,R.raw.f521));
        words.add(new Word(R.string.education_lecture, R.string.kurdish_education_lecture,R.drawable.education_lecture,R.raw.f522));
        words.add(new Word(R.string.education_graduate, R.string.kurdish_education_graduate,R.drawable.education_graduate,R.raw.f523));
        words.add(new Word(R.string.education_professor, R.string.kurdish_education_professor,R.drawable.education_professor,R.raw.f524));
        words.add(new Word(R.string.education_pencil, R.string.kurdish_education_pencil,R.drawable.education_pencil,R.raw.f525));
        words.add(new Word(R.string.education_highschool, R.string.kurdish_education_highschool,R.drawable.education_highschool,R.raw.f526));
        words.add(new Word(R.string.education_table, R.string.kurdish_education_table,R.drawable.education_table,R.raw.f527));
        words.add(new Word(R.string.education_blackboard, R.string.kurdish_education_blackboard,R.drawable.education_blackboard,R.raw.f528));
        words.add(new Word(R.string.education_eraser, R.string.kurdish_education_eraser,R.drawable.education_eraser,R.raw.f529));
        words.add(new Word(R.string.education_file, R.string.kurdish_education_file,R.drawable.education_file,R.raw.f530));
        words.add(new Word(R.string.education_paper, R.string.kurdish_education_paper,R.drawable.education_paper,R.raw.f531));
        words.add(new Word(R.string.education_pen, R.string.kurdish_education_pen,R.drawable.education_pen,R.raw.f532));
        words.add(new Word(R.string.education_scissors, R.string.kurdish_education_scissors,R.drawable.education_scissors,R.raw.f533));
        words.add(new Word(R.string.education_syllabus, R.string.kurdish_education_syllabus,R.drawable.education_syllabus,R.raw.f534));
        words.add(new Word(R.string.education_university, R.string.kurdish_education_university,R.drawable.education_university,R.raw.f535));
        words.add(new Word(R.string.education_vocationalschool, R.string.kurdish_education_vocationalschool,R.drawable.education_vocationalschool,R.raw.f536));


        // Create an {@link WordAdapter}, whose data source is a list of {@link Word}s. The
        // adapter knows how to create list items for each item in the list.
        WordAdapter adapter = new WordAdapter(this, words, R.color.category_colors);

        // This relies on word_list containing a ListView with id "list".
        ListView listView = (ListView) findViewById(R.id.list);

        listView.setAdapter(adapter);

        // Every tap releases any current clip, requests focus, and only then creates a new player.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
                // Release the media player if  already playing that sound.
                releaseMediaPlayer();

                // Get the {@link Word} object at the given position the user clicked on
                Word word = words.get(position);

                // Request audio focus for playback
                int result = mAudioManager.requestAudioFocus(mOnAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

                // If focus is refused, nothing plays and mMediaPlayer stays null.
                if(result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED){

                    // Start the audio file
                    mMediaPlayer = MediaPlayer.create(EducationActivity.this,word.getAudioResourceId());
                    // MediaPlayer.create returns a prepared player, so it can start immediately.
                    mMediaPlayer.start();

                    // Here is how we get called back when the sound finishes playing
                    mMediaPlayer.setOnCompletionListener(mCompletionListener);
                }

            }
        });


    }
    /**
     * Releasing here means no clip keeps playing, and no focus stays held, after the screen is no
     * longer visible.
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
        // Up navigation simply closes this screen. Returning true marks the event as handled.
        finish();
        return true;
    }
}
