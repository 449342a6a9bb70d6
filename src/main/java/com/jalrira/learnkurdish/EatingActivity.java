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
 * One screen of eating-related words. Tapping a row plays that word's recording. At most one
 * MediaPlayer exists at a time, and audio focus is held only while it does.
 */
public class EatingActivity extends AppCompatActivity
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
        // When a clip finishes, the player is released right away, so the next tap always starts
        // from a null player and audio focus is handed back.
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
        // This listener is registered by requestAudioFocus in the click handler and removed in
        // releaseMediaPlayer, so it only hears focus changes during the life of one clip.
        @Override
        public void onAudioFocusChange(int focusChange) {

            // Ducking is not attempted. A short clip that is interrupted is simply paused instead
            // of being played quietly under the other sound.
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
                // The AUDIOFOCUS_LOSS_TRANSIENT case means that we've lost audio focus for a short amount of time.
                // The AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK case is treated the same way.
                // So we must stop playback and go back to the start of the file.
                mMediaPlayer.pause();
                // Rewinding means the word is heard from its start when focus returns, not from
                // the middle of a syllable.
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
     * Builds the fixed word list, binds it to the ListView and wires up tap-to-play. The
     * AudioManager must be assigned here, before any click or release can use it.
     */
    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // The layout must contain a ListView with id "list", which is looked up further down.
        setContentView(R.layout.word_list);

        //That line adds the up button on the action bar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Fetched once and kept, because releaseMediaPlayer uses the same instance to abandon
        // focus.
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // Create a list of words
        final ArrayList<Word> words = new ArrayList<>();

        // Each Word takes the English string, the Kurdish string, the picture and the raw audio
        // clip. Insertion order is display order, and the click handler maps a tapped position
        // straight back to this list index, so rows and clips stay paired only through this order.
        words.add(new Word(R.string.eating_breakfast, R.string.kurdish_eating_breakfast,R.drawable.eating_breakfast,R.raw.f269));
        words.add(new Word(R.string.eating_lunch, R.string.kurdish_eating_lunch,R.drawable.eating_lunch,R.raw.f270));
        words.add(new Word(R.string.eating_dinner, R.string.kurdish_eating_dinner,R.drawable.eating_dinner,R.raw.f271));
        words.add(new Word(R.string.eating_fish, R.string.kurdish_eating_fish,R.drawable.eating_fish,R.raw.f272));
        words.add(new Word(R.string.eating_meat, R.string.kurdish_eating_meat,R.drawable.eating_meat,R.raw.f273));
        words.add(new Word(R.string.eating_butter, R.string.kurdish_eating_butter,R.drawable.eating_butter,R.raw.f274));
        words.add(new Word(R.string.eating_cabbage, R.string.kurdish_eating_cabbage,R.drawable.eating_cabbage,R.raw.f275));
        words.add(new Word(R.string.eating_chickensoup, R.string.kurdish_eating_chickensoup,R.drawable.eating_chickensoup,R.raw.f276));
        words.add(new Word(R.string.eating_greensalad, R.string.kurdish_eating_greensalad,R.drawable.eating_greensalad,R.raw.f277));
        words.add(new Word(R.string.eating_lentilsoup, R.string.kurdish_eating_lentilsoup,R.drawable.eating_lentilsoup,R.raw.f278));
        words.add(new Word(R.string.eating_fruitsalad, R.string.kurdish_eating_fruitsalad,R.drawable.eating_fruitsalad,R.raw.f279));
        words.add(new Word(R.string.eating_potato, R.string.kurdish_eating_potato,R.drawable.eating_potato,R.raw.f280));
        words.add(new Word(R.string.eating_table, R.string.kurdish_eating_table,R.drawable.eating_table,R.raw.f282));
        words.add(new Word(R.string.eating_tablecloth, R.string.kurdish_eating_tablecloth,R.drawable.eating_tablecloth,R.raw.f281));
        words.add(new Word(R.string.eating_sausage, R.string.kurdish_eating_sausage,R.drawable.eating_sausage,R.raw.f283));
        words.add(new Word(R.string.eating_cake, R.string.kurdish_eating_cake,R.drawable.eating_cake,R.raw.f284));
        words.add(new Word(R.string.eating_russiansalad, R.string.kurdish_eating_russiansalad,R.drawable.eating_russiansalad,R.raw.f285));
        words.add(new Word(R.string.eating_cheese, R.string.kurdish_eating_cheese,R.drawable.eating_cheese,R.raw.f286));
        words.add(new Word(R.string.eating_friedchicken, R.string.kurdish_eating_friedchicken,R.drawable.eating_friedchicken,R.raw.f287));
        words.add(new Word(R.string.eating_seasonalsalad, R.string.kurdish_eating_seasonalsalad,R.drawable.eating_seasonalsalad,R.raw.f288));
        words.add(new Word(R.string.eating_honey, R.string.kurdish_eating_honey,R.drawable.eating_honey,R.raw.f289));
        words.add(new Word(R.string.eating_garlic, R.string.kurdish_eating_garlic,R.drawable.eating_garlic,R.raw.f290));
        words.add(new Word(R.string.eating_bread, R.string.kurdish_eating_bread,R.drawable.eating_bread,R.raw.f291));
        words.add(new Word(R.string.eating_salmon, R.string.kurdish_eating_salmon,R.drawable.eating_salmon,R.raw.f292));
        words.add(new Word(R.string.eating_vegetablesoup, R.string.kurdish_eating_vegetablesoup,R.drawable.eating_vegetablesoup,R.raw.f293));
        words.add(new Word(R.string.eating_olive, R.string.kurdish_eating_olive,R.drawable.eating_olive,R.raw.f294));
        words.add(new Word(R.string.eating_mushroomsoup, R.string.kurdish_eating_mushroomsoup,R.drawable.eating_mushroomsoup,R.raw.f295));
        words.add(new Word(R.string.eating_rice, R.string.kurdish_eating_rice,R.drawable.eating_rice,R.raw.f296));
        words.add(new Word(R.string.eating_kebab, R.string.kurdish_eating_kebab,R.drawable.eating_kebab,R.raw.f297));
        words.add(new Word(R.string.eating_onion, R.string.kurdish_eating_onion,R.drawable.eating_onion,R.raw.f298));
        words.add(new Word(R.string.eating_spinach, R.string.kurdish_eating_spinach,R.drawable.eating_spinach,R.raw.f299));
        words.add(new Word(R.string.eating_salami, R.string.kurdish_eating_salami,R.drawable.eating_salami,R.raw.f300));
        words.add(new Word(R.string.eating_mint, R.string.kurdish_eating_mint,R.drawable.eating_mint,R.raw.f301));
        words.add(new Word(R.string.eating_cucumber, R.string.kurdish_eating_cucumber,R.drawable.eating_cucumber,R.raw.f302));
        words.add(new Word(R.string.eating_pasta, R.string.kurdish_eating_pasta,R.drawable.eating_pasta,R.raw.f303));
        words.add(new Word(R.string.eating_lentil, R.string.kurdish_eating_lentil,R.drawable.eating_lentil,R.raw.f304));
        words.add(new Word(R.string.eating_napkin, R.string.kurdish_eating_napkin,R.drawable.eating_napkin,R.raw.f305));
        words.add(new Word(R.string.eating_salt, R.string.kurdish_eating_salt,R.drawable.eating_salt,R.raw.f306));
        words.add(new Word(R.string.eating_pepper, R.string.kurdish_eating_pepper,R.drawable.eating_pepper,R.raw.f307));
        words.add(new Word(R.string.eating_liver, R.string.kurdish_eating_liver,R.drawable.eating_liver,R.raw.f308));
        words.add(new Word(R.string.eating_icecream, R.string.kurdish_eating_icecream,R.drawable.eating_icecream,R.raw.f309));
        words.add(new Word(R.string.eating_chickpea, R.string.kurdish_eating_chickpea,R.drawable.eating_chickpea,R.raw.f310));
        words.add(new Word(R.string.eating_corn, R.string.kurdish_eating_corn,R.drawable.eating_corn,R.raw.f311));
        words.add(new Word(R.string.eating_pickle, R.string.kurdish_eating_pickle,R.drawable.eating_pickle,R.raw.f312));
        words.add(new Word(R.string.eating_shrimp, R.string.kurdish_eating_shrimp,R.drawable.eating_shrimp,R.raw.f313));
        words.add(new Word(R.string.eating_perch, R.string.kurdish_eating_perch,R.drawable.eating_perch,R.raw.f314));
        words.add(new Word(R.string.eating_tripesoup, R.string.kurdish_eating_tripesoup,R.drawable.eating_tripesoup,R.raw.f315));
        words.add(new Word(R.string.eating_beans, R.string.kurdish_eating_beans,R.drawable.eating_beans,R.raw.f316));
        words.add(new Word(R.string.eating_bill, R.string.kurdish_eating_bill,R.drawable.eating_bill,R.raw.f317));
        words.add(new Word(R.string.eating_carrot, R.string.kurdish_eating_carrot,R.drawable.eating_carrot,R.raw.f319));
        words.add(new Word(R.string.eating_cheers, R.string.kurdish_eating_cheers,R.drawable.eating_cheers,R.raw.f320));
        words.add(new Word(R.string.eating_cup, R.string.kurdish_eating_cup,R.drawable.eating_cup,R.raw.f321));
        words.add(new Word(R.string.eating_eggplant, R.string.kurdish_eating_eggplant,R.drawable.eating_eggplant,R.raw.f322));
        words.add(new Word(R.string.eating_full, R.string.kurdish_eating_full,R.drawable.eating_full,R.raw.f323));
        words.add(new Word(R.string.eating_view, R.string.kurdish_eating_view,R.drawable.eating_view,R.raw.f324));
        words.add(new Word(R.string.eating_hungry, R.string.kurdish_eating_hungry,R.drawable.eating_hungry,R.raw.f325));
        words.add(new Word(R.string.eating_lettuce, R.string.kurdish_eating_lettuce,R.drawable.eating_lettuce,R.raw.f326));
        words.add(new Word(R.string.eating_peas, R.string.kurdish_eating_peas,R.drawable.eating_peas,R.raw.f327));
        words.add(new Word(R.string.eating_potatosalad, R.string.kurdish_eating_potatosalad,R.drawable.eating_potatosalad,R.raw.f328));
        words.add(new Word(R.string.eating_pumpkin, R.string.kurdish_eating_pumpkin,R.drawable.eating_pumpkin,R.raw.f329));
        words.add(new Word(R.string.eating_ricepudding, R.string.kurdish_eating_ricepudding,R.drawable.eating_ricepudding,R.raw.f330));
        words.add(new Word(R.string.eating_sardines, R.string.kurdish_eating_sardines,R.drawable.eating_sardines,R.raw.f331));
        words.add(new Word(R.string.eating_shepherdssalad, R.string.kurdish_eating_shepherdssalad,R.drawable.eating_shepherdssalad,R.raw.f332));
        words.add(new Word(R.string.eating_springsoup, R.string.kurdish_eating_springsoup,R.drawable.eating_springsoup,R.raw.f333));
        words.add(new Word(R.string.eating_omelette, R.string.kurdish_eating_omelette,R.drawable.eating_omelette,R.raw.f334));
        words.add(new Word(R.string.eating_sugar, R.string.kurdish_eating_sugar,R.drawable.eating_sugar,R.raw.f335));
        words.add(new Word(R.string.eating_tomato, R.string.kurdish_eating_tomato,R.drawable.eating_tomato,R.raw.f336));
        words.add(new Word(R.string.eating_tomatosoup, R.string.kurdish_eating_tomatosoup,R.drawable.eating_tomatosoup,R.raw.f337));
        words.add(new Word(R.string.eating_yogurt, R.string.kurdish_eating_yogurt,R.drawable.eating_yoghurt,R.raw.f338));


        // Create an {@link WordAdapter}, whose data source is a list of {@link Word}s. The
        // adapter knows how to create list items for each item in the list.
        WordAdapter adapter = new WordAdapter(this, words, R.color.category_colors);

        // This cast depends on R.id.list being a ListView in word_list.
        ListView listView = (ListView) findViewById(R.id.list);

        // The adapter holds the same list object that the click handler indexes, so both see
        // identical positions.
        listView.setAdapter(adapter);

        // Every tap first tears down any clip that is still playing, then asks for focus, then
        // creates a fresh player for the tapped word.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // The position equals the index in words because the adapter is backed by that same
            // list with no headers.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
                // Release the media player if  already playing that sound.
                releaseMediaPlayer();

                // Get the {@link Word} object at the given position the user clicked on
                Word word = words.get(position);

                // Request audio focus for playback
                int result = mAudioManager.requestAudioFocus(mOnAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

                // If focus is refused, nothing plays and mMediaPlayer stays null from the release
                // above.
                if(result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED){

                    // Start the audio file
                    mMediaPlayer = MediaPlayer.create(EatingActivity.this,word.getAudioResourceId());
                    // MediaPlayer.create returns an already prepared player, so start can be
                    // called without a separate prepare step.
                    mMediaPlayer.start();

                    // Here is how we get called back when the sound finishes playing
                    mMediaPlayer.setOnCompletionListener(mCompletionListener);
                }

            }
        });


    }
    /**
     * Releasing in onStop frees the decoder and gives back focus whenever the screen leaves view,
     * so a clip never keeps playing in the background.
     */
    @Override
    protected void onStop() {
        // The superclass call comes first, as the framework requires, and the player cleanup
        // follows.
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
        // Returning true tells the support library that up navigation was handled here by closing
        // this screen.
        finish();
        return true;
    }
}
