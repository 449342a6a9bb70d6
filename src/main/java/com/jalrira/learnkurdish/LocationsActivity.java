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
 * Screen listing place and sign words; tapping a row plays that word's clip. At most one clip is
 * alive at a time, and it is released on completion, on permanent focus loss, or when the screen
 * stops.
 */
public class LocationsActivity extends AppCompatActivity {

    /**
     * Null means no clip is loaded. releaseMediaPlayer relies on this to skip both the release and
     * the focus abandon.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * Obtained once in onCreate; the request and the abandon must go through this same manager and
     * the same listener.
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
     * Registered by requestAudioFocus and unregistered by abandonAudioFocus in releaseMediaPlayer,
     * so callbacks stop once the clip is released.
     */
    private AudioManager.OnAudioFocusChangeListener mOnAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            // Short interruptions pause the clip and rewind it, so a regain replays the full word.
            // Ducking is handled the same way, since a quieter partial word is no help.
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT ||
                    focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
                mMediaPlayer.pause();
                mMediaPlayer.seekTo(0);
            } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                // Resumes after a transient loss; because of the seekTo(0), this plays from the
                // start.
                mMediaPlayer.start();
            } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                // A permanent loss gives no later regain, so everything is released now.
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
        // Fields are English text, Kurdish text, picture and audio clip. The clips run f339 to
        // f364 in list order. Row position indexes this list, so adding or reordering entries
        // changes what each row plays.
        words.add(new Word(R.string.locations_airport, R.string.kurdish_locations_airport, R.drawable.locations_airport, R.raw.f339));
        words.add(new Word(R.string.locations_open, R.string.kurdish_locations_open, R.drawable.locations_open, R.raw.f340));
        words.add(new Word(R.string.locations_citycenter, R.string.kurdish_locations_citycenter, R.drawable.locations_citycenter, R.raw.f341));
        words.add(new Word(R.string.locations_forrent, R.string.kurdish_locations_forrent, R.drawable.locations_forrent, R.raw.f342));
        words.add(new Word(R.string.locations_forsale, R.string.kurdish_locations_forsale, R.drawable.locations_forsale, R.raw.f343));
        words.add(new Word(R.string.locations_informationdesk, R.string.kurdish_locations_informationdesk, R.drawable.locations_informationdesk, R.raw.f344));
        words.add(new Word(R.string.locations_church, R.string.kurdish_locations_church, R.drawable.locations_church, R.raw.f345));
        words.add(new Word(R.string.locations_mosque, R.string.kurdish_locations_mosque, R.drawable.locations_mosque, R.raw.f346));
        words.add(new Word(R.string.locations_synagogue, R.string.kurdish_locations_synagogue, R.drawable.locations_synagogue, R.raw.f347));
        words.add(new Word(R.string.locations_bank, R.string.kurdish_locations_bank, R.drawable.locations_bank, R.raw.f348));
        words.add(new Word(R.string.locations_cafe, R.string.kurdish_locations_cafe, R.drawable.locations_cafe, R.raw.f349));
        words.add(new Word(R.string.locations_supermarket, R.string.kurdish_locations_supermarket, R.drawable.locations_supermarket, R.raw.f350));
        words.add(new Word(R.string.locations_full, R.string.kurdish_locations_full, R.drawable.locations_full, R.raw.f351));
        words.add(new Word(R.string.locations_postoffice, R.string.kurdish_locations_postoffice, R.drawable.locations_postoffice, R.raw.f352));
        words.add(new Word(R.string.locations_trainstation, R.string.kurdish_locations_trainstation, R.drawable.locations_trainstation, R.raw.f353));
        words.add(new Word(R.string.locations_man, R.string.kurdish_locations_man, R.drawable.locations_man, R.raw.f354));
        words.add(new Word(R.string.locations_woman, R.string.kurdish_locations_woman, R.drawable.locations_woman, R.raw.f355));
        words.add(new Word(R.string.locations_exit, R.string.kurdish_locations_exit, R.drawable.locations_exit, R.raw.f356));
        words.add(new Word(R.string.locations_push, R.string.kurdish_locations_push, R.drawable.locations_push, R.raw.f357));
        words.add(new Word(R.string.locations_stop, R.string.kurdish_locations_stop, R.drawable.locations_stop, R.raw.f358));
        words.add(new Word(R.string.locations_available, R.string.kurdish_locations_available, R.drawable.locations_available, R.raw.f359));
        words.add(new Word(R.string.locations_nosmoking, R.string.kurdish_locations_nosmoking, R.drawable.locations_nosmoking, R.raw.f360));
        words.add(new Word(R.string.locations_noentry, R.string.kurdish_locations_noentry, R.drawable.locations_noentry, R.raw.f361));
        words.add(new Word(R.string.locations_roadclosed, R.string.kurdish_locations_roadclosed, R.drawable.locations_roadclosed, R.raw.f362));
        words.add(new Word(R.string.locations_danger, R.string.kurdish_locations_danger, R.drawable.locations_danger, R.raw.f363));
        words.add(new Word(R.string.locations_closed, R.string.kurdish_locations_closed, R.drawable.locations_closed, R.raw.f364));

        //Create WordsAdapter to list the words
        //The adapter knows how to create list items for each item in the list
        WordAdapter adapter = new WordAdapter(this, words, R.color.category_colors);

        //Find a reference to the ListView
        ListView listView = (ListView) findViewById(R.id.list);

        //Set the adapter on the ListView so the list can be populated in the user interface
        listView.setAdapter(adapter);

        //Set a click listener to play the audio when the list item is clicked on
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Releasing before requesting means the previous clip's focus is abandoned first and
            // clips never overlap.
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                //Release the media player if it currently exists because we are about to
                // play a different sound file
                releaseMediaPlayer();

                // Valid because the adapter shows exactly this list in this order.
                Word word = words.get(position);

                //Request audio focus so in order to play the audio file.The app needs to play a
                //short audio file, so we will request audio focus with a short amount of time
                //with AUDIOFOCUS_GAIN_TRANSIENT.
                int result = mAudioManager.requestAudioFocus(mOnAudioFocusChangeListener, AudioManager.STREAM_MUSIC,
                        AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

                // When focus is denied, no player is created and the field stays null, so nothing
                // needs releasing later.
                if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    // Audio focus was granted, so the audio can be played now.
                    //Create and setup the {@link MediaPlayer} for the audio resource associated
                    //with the current word
                    mMediaPlayer = MediaPlayer.create(LocationsActivity.this, word.getAudioResourceId());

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
     * Stopping the screen ends playback and gives focus back to other apps.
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
     * Up behaves like back: this activity closes and the previous screen shows again.
     */
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
