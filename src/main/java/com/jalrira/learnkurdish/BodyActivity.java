/*
 * Shows a list of body-part words and plays each word's audio clip when its row is tapped.
 * onCreate fills a Word list, binds it to the ListView through WordAdapter, and registers a click
 * handler that looks up the tapped entry by its position in that list. The single mMediaPlayer
 * field is shared by the click handler, the completion listener, the audio-focus listener and
 * onStop. releaseMediaPlayer is the one place where the player is freed, the field is set to null
 * and audio focus is abandoned, so every path that ends playback goes through it. A tap first
 * releases any current player, then requests focus, and only creates and starts a new player if
 * focus is granted.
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

public class BodyActivity extends AppCompatActivity {

    //Release the media player once the audio file has finished playing
    private MediaPlayer.OnCompletionListener mCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            // Releasing on completion gives audio focus back as soon as the word has been spoken,
            // so other audio can take over again.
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
            // The two transient-loss codes are grouped together: a ducking request is handled by
            // pausing, the same as a full transient loss.
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
            //Pause playback and reset player to start of the file
                mMediaPlayer.pause();
                // Seeking to 0 after pausing means that a later focus gain restarts the clip from
                // the beginning.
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
        // The word_list layout is shared with the other category screens and has to provide the
        // ListView with the id list that is looked up below.
        setContentView(R.layout.word_list);

        //Adding up-button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // This reference must be set before the click handler or releaseMediaPlayer can run,
        // because both use it without a null check.
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // The click handler captures this final list, and the adapter displays it, so one list
        // drives both what is shown and what is played.
        final ArrayList<Word> words = new ArrayList<Word>();
        // Each entry combines an English string resource, a Kurdish string resource, a drawable
        // and a raw audio resource; the row position of an entry is its index here.
        words.add(new Word(R.string.body_eyes, R.string.kurdish_body_eyes, R.drawable.body_eyes, R.raw.f189));
        words.add(new Word(R.string.body_hair, R.string.kurdish_body_hair, R.drawable.body_hair, R.raw.f190));
        words.add(new Word(R.string.body_hand, R.string.kurdish_body_hand, R.drawable.body_hand, R.raw.f191));
        words.add(new Word(R.string.body_finger, R.string.kurdish_body_finger, R.drawable.body_finger, R.raw.f192));
        words.add(new Word(R.string.body_lips, R.string.kurdish_body_lips, R.drawable.body_lips, R.raw.f193));
        words.add(new Word(R.string.body_mustache, R.string.kurdish_body_mustache, R.drawable.body_mustache, R.raw.f194));
        words.add(new Word(R.string.body_heart, R.string.kurdish_body_heart, R.drawable.body_heart, R.raw.f195));
        words.add(new Word(R.string.body_nose, R.string.kurdish_body_nose, R.drawable.body_nose, R.raw.f196));
        words.add(new Word(R.string.body_stomach, R.string.kurdish_body_stomach, R.drawable.body_stomach, R.raw.f197));
        words.add(new Word(R.string.body_ear, R.string.kurdish_body_ear, R.drawable.body_ear, R.raw.f198));
        words.add(new Word(R.string.body_wrist, R.string.kurdish_body_wrist, R.drawable.body_wrist, R.raw.f199));
        words.add(new Word(R.string.body_beard, R.string.kurdish_body_beard, R.drawable.body_beard, R.raw.f200));
        words.add(new Word(R.string.body_mouth, R.string.kurdish_body_mouth, R.drawable.body_mouth, R.raw.f201));
        words.add(new Word(R.string.body_elbow, R.string.kurdish_body_elbow, R.drawable.body_elbow, R.raw.f202));
        words.add(new Word(R.string.body_head,R.string.kurdish_body_head, R.drawable.body_head, R.raw.f203));
        words.add(new Word(R.string.body_hip, R.string.kurdish_body_hip, R.drawable.body_hip, R.raw.f204));
        words.add(new Word(R.string.body_neck, R.string.kurdish_body_neck, R.drawable.body_neck, R.raw.f205));
        words.add(new Word(R.string.body_face, R.string.kurdish_body_face, R.drawable.body_face, R.raw.f206));
        words.add(new Word(R.string.body_leg, R.string.kurdish_body_leg, R.drawable.body_legs, R.raw.f207));
        words.add(new Word(R.string.body_shoulder,R.string.kurdish_body_shoulder, R.drawable.body_shoulder, R.raw.f208));
        words.add(new Word(R.string.body_skin, R.string.kurdish_body_skin, R.drawable.body_skin, R.raw.f209));
        words.add(new Word(R.string.body_breast, R.string.kurdish_body_breast, R.drawable.body_breast, R.raw.f210));
        words.add(new Word(R.string.body_nail, R.string.kurdish_body_nail, R.drawable.body_nail, R.raw.f211));
        words.add(new Word(R.string.body_eyebrow, R.string.kurdish_body_eyebrow, R.drawable.body_eyebrow, R.raw.f212));
        words.add(new Word(R.string.body_chest, R.string.kurdish_body_chest, R.drawable.body_chest, R.raw.f213));
        words.add(new Word(R.string.body_chin, R.string.kurdish_body_chin, R.drawable.body_chin, R.raw.f214));
        words.add(new Word(R.string.body_foot, R.string.kurdish_body_foot, R.drawable.body_foot, R.raw.f215));
        words.add(new Word(R.string.body_tongue, R.string.kurdish_body_tongue, R.drawable.body_tongue, R.raw.f216));
        words.add(new Word(R.string.body_abdomen, R.string.kurdish_body_abdomen, R.drawable.body_abdomen, R.raw.f217));
        words.add(new Word(R.string.body_arm, R.string.kurdish_body_arm, R.drawable.body_arm, R.raw.f218));
        words.add(new Word(R.string.body_back, R.string.kurdish_body_back, R.drawable.body_back, R.raw.f219));
        words.add(new Word(R.string.body_brain, R.string.kurdish_body_brain, R.drawable.body_brain, R.raw.f220));
        words.add(new Word(R.string.body_knee,R.string.kurdish_body_knee, R.drawable.body_knee, R.raw.f221));

        // The adapter is built from the same words list that the click handler indexes, along with
        // the shared category_colors color resource id.
        WordAdapter adapter = new WordAdapter(this, words, R.color.category_colors);

        // The cast depends on the id list in word_list referring to a ListView.
        ListView listView = (ListView) findViewById(R.id.list);

        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                //Release media player before starting new one
                releaseMediaPlayer();
                // Tapping the third row, for example, gives position 2, which selects the third
                // Word added above.
                Word word = words.get(position);

                //Request audio focus
                int result = mAudioManager.requestAudioFocus(mOnAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

                // A player is created only when focus is granted, so the focus listener's
                // callbacks normally arrive while a player exists.
                if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    // A fresh player is created for every tap, and the player from the previous
                    // tap was already released at the top of this handler.
                    mMediaPlayer = MediaPlayer.create(BodyActivity.this, word.getAudioResourceId());

                    mMediaPlayer.start(); //Start the audio file

                    // The completion listener calls releaseMediaPlayer, so a clip that plays to
                    // its end leaves mMediaPlayer null and focus abandoned.
                    mMediaPlayer.setOnCompletionListener(mCompletionListener);
                }

            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() { //Go back to parent
        // finish closes this screen and returns to the previous one; true tells the framework that
        // the navigation was handled.
        finish();
        return true;
    }

    @Override
    protected void onStop() {
        // Calling release after super.onStop ensures that leaving or hiding this screen stops any
        // clip that is still playing and frees the player.
        super.onStop();
        //When the activity is stopped, release the media player resources
        releaseMediaPlayer();
    }

    //Clean up the media player by releasing its resources
    private void releaseMediaPlayer() {

        // The check keeps repeated calls harmless: a second call after completion, a tap, focus
        // loss or onStop finds null and does nothing.
        if (mMediaPlayer != null) {
            mMediaPlayer.release();

            // Clearing the reference right after release prevents any later use of the freed
            // player through this field.
            mMediaPlayer = null;
            //Give up audio focus
            mAudioManager.abandonAudioFocus(mOnAudioFocusChangeListener);
        }
    }
}
