/*
 * Shows a scrolling list of animal words and plays each word's audio clip when its row is tapped.
 * onCreate builds a list of Word entries, hands it to WordAdapter for the ListView, and registers
 * a click handler that looks entries up in that same list by position. The click handler, the
 * completion listener, the audio-focus listener and onStop all share the one mMediaPlayer field.
 * All of them tear down through releaseMediaPlayer, which frees the player, sets the field to null
 * and gives audio focus back. A player is created only after audio focus has been granted.
 */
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

public class AnimalsActivity extends AppCompatActivity {

    //Release the media player once the audio file has finished playing
    private MediaPlayer.OnCompletionListener mCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            // Runs when a clip reaches its end, so the player and audio focus are given back at
            // once rather than held until the next tap or onStop.
            releaseMediaPlayer();
        }
    };
    //Initialize media player and audiomanager objects
    private MediaPlayer mMediaPlayer;
    private AudioManager mAudioManager;
    //Initialize OnAudioFocusChangeListener listener
    private AudioManager.OnAudioFocusChangeListener mOnAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            // Both kinds of transient loss are handled the same way, even when ducking would be
            // allowed: playback pauses and rewinds, so a later AUDIOFOCUS_GAIN replays the clip
            // from its start.
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
                //Pause playback and reset player to start of the file.
                mMediaPlayer.pause();
                mMediaPlayer.seekTo(0);
            } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                //Start playback
                mMediaPlayer.start();
            } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                //Stop playback, clean up resources
                releaseMediaPlayer();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.word_list);

        //Adding up-button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The click handler and releaseMediaPlayer both use this instance, so it has to be set
        // before any row can be tapped.
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // Declared final so the anonymous click handler can read it; the order of the add calls is
        // the order of the rows, and a click position is used directly as an index into this list.
        final ArrayList<Word> words = new ArrayList<Word>();
        words.add(new Word(R.string.animal_bear,R.string.kurdish_animals_bear, R.drawable.animals_bear, R.raw.f537));
        words.add(new Word(R.string.animal_cat,R.string.kurdish_animal_cat, R.drawable.animals_cat, R.raw.f538));
        words.add(new Word(R.string.animal_dog,R.string.kurdish_animal_dog, R.drawable.animals_dog, R.raw.f539));
        words.add(new Word(R.string.animal_duck,R.string.kurdish_animal_duck, R.drawable.animals_duck, R.raw.f540));
        words.add(new Word(R.string.animal_chicken,R.string.kurdish_animal_chicken, R.drawable.animals_chicken, R.raw.f541));
        words.add(new Word(R.string.animal_cow,R.string.kurdish_animal_cow, R.drawable.animals_cow, R.raw.f542));
        words.add(new Word(R.string.animal_fish,R.string.kurdish_animal_fish, R.drawable.animals_fish, R.raw.f543));
        words.add(new Word(R.string.animal_horse,R.string.kurdish_animal_horse, R.drawable.animals_horse, R.raw.f544));
        words.add(new Word(R.string.animal_monkey,R.string.kurdish_animal_monkey, R.drawable.animals_monkey, R.raw.f545));
        words.add(new Word(R.string.animal_pig,R.string.kurdish_animal_pig, R.drawable.animals_pig, R.raw.f546));
        words.add(new Word(R.string.animal_rabbit,R.string.kurdish_animal_rabbit, R.drawable.animals_rabbit, R.raw.f547));
        words.add(new Word(R.string.animal_turtle,R.string.kurdish_animal_turtle, R.drawable.animals_turtle, R.raw.f548));
        words.add(new Word(R.string.animal_wolf,R.string.kurdish_animal_wolf, R.drawable.animals_wolf, R.raw.f549));
        words.add(new Word(R.string.animal_bird,R.string.kurdish_animal_bird, R.drawable.animals_bird, R.raw.f550));
        words.add(new Word(R.string.animal_frog,R.string.kurdish_animal_frog, R.drawable.animals_frog, R.raw.f551));
        words.add(new Word(R.string.animal_sheep,R.string.kurdish_animal_sheep, R.drawable.animals_sheep, R.raw.f552));

        // The adapter also receives a color resource id; every category screen here passes the
        // same category_colors id.
        WordAdapter adapter = new WordAdapter(this, words, R.color.category_colors);

        ListView listView = (ListView) findViewById(R.id.list);

        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                //Release media player before starting new one
                releaseMediaPlayer();
                // position matches the list index because the adapter was built from this same
                // words list.
                Word word = words.get(position);

                //Request audio focus
                int result = mAudioManager.requestAudioFocus(mOnAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

                // If focus is denied, no player is created, and mMediaPlayer stays null because
                // releaseMediaPlayer already ran above.
                if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    mMediaPlayer = MediaPlayer.create(AnimalsActivity.this, word.getAudioResourceId());

                    mMediaPlayer.start(); //Start the audio file

                    // The listener is attached right after start so that the player is released
                    // when the clip ends.
                    mMediaPlayer.setOnCompletionListener(mCompletionListener);
                }

            }
        });
    }

    @Override //Back to parent
    public boolean onSupportNavigateUp() {
        // Finishing returns to whichever screen started this one; returning true reports that up
        // navigation was handled.
        finish();
        return true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        //When the activity is stopped, release the media player resources
        releaseMediaPlayer();
    }

    //Clean up the media player by releasing its resources
    private void releaseMediaPlayer() {

        // The null check lets this method be called again and again from a tap, clip completion,
        // focus loss and onStop without releasing the same player twice.
        if (mMediaPlayer != null) {
            mMediaPlayer.release();

            // Null marks that no player is active, which is what the check above relies on.
            mMediaPlayer = null;
            //Give up audio focus
            mAudioManager.abandonAudioFocus(mOnAudioFocusChangeListener);
        }
    }
}
