/*
 * Shows a list of personal belongings and plays each item's audio clip when its row is tapped.
 * onCreate creates the Word entries and gives them to WordAdapter for the ListView. The click
 * handler reads those same entries by position, so the list order and the row order must stay the
 * same. One MediaPlayer field is shared by the click handler, the completion listener, the
 * audio-focus listener and onStop. Each of these ends playback through releaseMediaPlayer, which
 * frees the player, sets the field to null and abandons audio focus. Requesting focus before
 * creating the player means a clip starts only while this screen holds focus.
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

public class BelongingsActivity extends AppCompatActivity {

    //Release the media player once the audio file has finished playing
    private MediaPlayer.OnCompletionListener mCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            // Freeing the player as soon as its clip ends means no finished player is kept alive
            // between taps.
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
            // A transient loss, with or without permission to duck, pauses playback instead of
            // lowering the volume, so every listener reaction depends on a player being present.
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
                //Pause playback and reset player to start of the file
                mMediaPlayer.pause();
                // Rewinding to position 0 means that when AUDIOFOCUS_GAIN arrives, start replays
                // the whole word rather than resuming partway through it.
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
        // This uses the same word_list layout as the other category screens; findViewById below
        // expects it to contain a ListView with the id list.
        setContentView(R.layout.word_list);

        //Adding up-button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The service is looked up once here and reused for every focus request and every abandon
        // call.
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // final so the click handler can capture it; the adapter and the click handler both read
        // this one list, which keeps tapped positions and entries lined up.
        final ArrayList<Word> words = new ArrayList<Word>();
        // Each entry holds two string resources, a drawable and a raw audio resource; adding,
        // removing or reordering lines changes both the display and what plays for a given row.
        words.add(new Word(R.string.belongings_sunglasses, R.string.kurdish_belongings_sunglasses, R.drawable.belongings_sunglasses, R.raw.f553));
        words.add(new Word(R.string.belongings_ring, R.string.kurdish_belongings_ring, R.drawable.belongings_ring, R.raw.f554));
        words.add(new Word(R.string.belongings_hat, R.string.kurdish_belongings_hat, R.drawable.belongings_hat, R.raw.f555));
        words.add(new Word(R.string.belongings_lipstick, R.string.kurdish_belongings_lipstick, R.drawable.belongings_lipstick, R.raw.f556));
        words.add(new Word(R.string.belongings_bead, R.string.kurdish_belongings_bead, R.drawable.belongings_bead, R.raw.f557));
        words.add(new Word(R.string.belongings_earring, R.string.kurdish_belongings_earring, R.drawable.belongings_earring, R.raw.f558));
        words.add(new Word(R.string.belongings_belt, R.string.kurdish_belongings_belt, R.drawable.belongings_belt, R.raw.f559));
        words.add(new Word(R.string.belongings_hairclip, R.string.kurdish_belongings_hairclip, R.drawable.belongings_hairclip, R.raw.f560));
        words.add(new Word(R.string.belongings_comb, R.string.kurdish_belongings_comb, R.drawable.belongings_comb, R.raw.f561));
        words.add(new Word(R.string.belongings_lighter, R.string.kurdish_belongings_lighter, R.drawable.belongings_lighter, R.raw.f562));
        words.add(new Word(R.string.belongings_gloves, R.string.kurdish_belongings_gloves, R.drawable.belongings_gloves, R.raw.f563));
        words.add(new Word(R.string.belongings_shavingfoam, R.string.kurdish_belongings_shavingfoam, R.drawable.belongings_shavingfoam, R.raw.f564));
        words.add(new Word(R.string.belongings_bracelet, R.string.kurdish_belongings_bracelet, R.drawable.belongings_bracelet, R.raw.f565));
        words.add(new Word(R.string.belongings_creditcard, R.string.kurdish_belongings_creditcard, R.drawable.belongings_creditcard, R.raw.f566));
        words.add(new Word(R.string.belongings_eyeglasses, R.string.kurdish_belongings_eyeglasses, R.drawable.belongings_eyeglasses, R.raw.f567));
        words.add(new Word(R.string.belongings_hairbrush, R.string.kurdish_belongings_hairbrush, R.drawable.belongings_hairbrush, R.raw.f568));
        words.add(new Word(R.string.belongings_hairdye, R.string.kurdish_belongings_hairdye, R.drawable.belongings_hairdye, R.raw.f569));
        words.add(new Word(R.string.belongings_handbag, R.string.kurdish_belongings_handbag, R.drawable.belongings_handbag, R.raw.f570));
        words.add(new Word(R.string.belongings_handkerchief, R.string.kurdish_belongings_handkerchief, R.drawable.belongings_handkerchief, R.raw.f571));
        words.add(new Word(R.string.belongings_keychain, R.string.kurdish_belongings_keychain, R.drawable.belongings_keychain, R.raw.f572));
        words.add(new Word(R.string.belongings_mobilephone, R.string.kurdish_belongings_mobilephone, R.drawable.belongings_mobilephone, R.raw.f573));
        words.add(new Word(R.string.belongings_necklace, R.string.kurdish_belongings_necklace, R.drawable.belongings_necklace, R.raw.f574));
        words.add(new Word(R.string.belongings_parfume, R.string.kurdish_belongings_parfume, R.drawable.belongings_parfume, R.raw.f575));
        words.add(new Word(R.string.belongings_watch, R.string.kurdish_belongings_watch, R.drawable.belongings_watch, R.raw.f576));
        words.add(new Word(R.string.belongings_shampoo, R.string.kurdish_belongings_shampoo, R.drawable.belongings_shampoo, R.raw.f577));
        words.add(new Word(R.string.belongings_toothbrush, R.string.kurdish_belongings_toothbrush, R.drawable.belongings_toothbrush, R.raw.f578));
        words.add(new Word(R.string.belongings_toothpaste, R.string.kurdish_belongings_toothpaste, R.drawable.belongings_toothpaste, R.raw.f579));
        words.add(new Word(R.string.belongings_tweezers, R.string.kurdish_belongings_tweezers, R.drawable.belongings_tweezers, R.raw.f580));
        words.add(new Word(R.string.belongings_soap, R.string.kurdish_belongings_soap, R.drawable.belongings_soap, R.raw.f581));

        // The adapter gets the activity as its context, the word list and the shared
        // category_colors color resource id.
        WordAdapter adapter = new WordAdapter(this, words, R.color.category_colors);

        ListView listView = (ListView) findViewById(R.id.list);

        // The adapter has to be attached before any item clicks can arrive, since each click
        // position refers to a row it created.
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                //Release media player before starting new one
                releaseMediaPlayer();
                // position is an index into words; it is valid only because the adapter shows
                // exactly this list in this order.
                Word word = words.get(position);

                //Request audio focus
                int result = mAudioManager.requestAudioFocus(mOnAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

                // When focus is not granted, the tap does nothing more: the earlier release has
                // already cleared any old player.
                if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    // A new player is created for each tap from the entry's audio resource id, and
                    // it replaces the one released above.
                    mMediaPlayer = MediaPlayer.create(BelongingsActivity.this, word.getAudioResourceId());

                    mMediaPlayer.start(); //Start the audio file

                    // With this listener attached, the player and focus are handed back when the
                    // clip ends, as well as on the next tap or on onStop.
                    mMediaPlayer.setOnCompletionListener(mCompletionListener);
                }

            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() { //Back to parent
        // Closing this activity is all the up button does; returning true marks the event as
        // handled.
        finish();
        return true;
    }

    @Override
    protected void onStop() {
        // Releasing here stops any clip that is still playing and gives focus back once the screen
        // is hidden, so the screen holds no audio resources while stopped.
        super.onStop();
        //When the activity is stopped, release the media player resources
        releaseMediaPlayer();
    }

    //Clean up the media player by releasing its resources
    private void releaseMediaPlayer() {

        // Being safe to call when nothing is playing matters, because the click handler calls this
        // before every new clip, even the first.
        if (mMediaPlayer != null) {
            mMediaPlayer.release();

            // The field is cleared before abandoning focus, so any later call finds it null and
            // returns without doing anything.
            mMediaPlayer = null;
            //Give up audio focus
            mAudioManager.abandonAudioFocus(mOnAudioFocusChangeListener);
        }
    }
}
