/*
 * Fills a list with rows built from Word objects: getView reuses or inflates a list_item row, sets
 * its Kurdish text, English text and picture from the word's resource ids, and paints it with the
 * colour given to the constructor. Every row of one adapter shares that colour.
 */
package com.jalrira.learnkurdish;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows each {@link Word} as a row: its Kurdish text, its English text and its picture, on the
 * category's colour.
 */
public class WordAdapter extends ArrayAdapter<Word> {

    //Resource id of the background colour of every row
    private int mColorResourceId;

    public WordAdapter(Context context, ArrayList<Word> words, int colorResourceId) {
        // The layout id 0 is never used, because getView is overridden and builds rows from
        // list_item itself.
        super(context, 0, words);
        mColorResourceId = colorResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row still holds an earlier word's contents, so every field below is set again
        // on each call, not only after inflating.
        View listItemView = convertView;
        if (listItemView == null) {
            // attachToRoot is false because the ListView adds the returned row itself.
            listItemView = LayoutInflater.from(getContext()).inflate(R.layout.list_item, parent, false);
        }

        Word currentWord = getItem(position);

        TextView kurdishTextView = (TextView) listItemView.findViewById(R.id.kurdish_text_view);
        kurdishTextView.setText(currentWord.getKurdishTranslationId());

        TextView englishTextView = (TextView) listItemView.findViewById(R.id.english_text_view);
        englishTextView.setText(currentWord.getEnglishTranslationId());

        ImageView imageView = (ImageView) listItemView.findViewById(R.id.image);
        imageView.setImageResource(currentWord.getImageResourceId());

        // mColorResourceId is a resource id, not a colour value, so it is resolved through
        // ContextCompat on each call.
        listItemView.setBackgroundColor(ContextCompat.getColor(getContext(), mColorResourceId));

        return listItemView;
    }
}
