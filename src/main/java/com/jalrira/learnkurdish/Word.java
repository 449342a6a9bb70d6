package com.jalrira.learnkurdish;

/**
 * One word of a category: its English and Kurdish text, its picture and its audio clip, each a
 * resource id.
 */
public class Word {

    /**
     * Each field holds a resource id, set only in the constructor and never checked, so a wrong id
     * fails only where it is used.
     */
    private int mEnglishTranslationId;
    private int mKurdishTranslationId;
    private int mImageResourceId;
    private int mAudioResourceId;

    /**
     * All four arguments are ints, so a swapped English and Kurdish id still compiles.
     */
    public Word(int englishTranslationId, int kurdishTranslationId, int imageResourceId, int audioResourceId) {
        mEnglishTranslationId = englishTranslationId;
        mKurdishTranslationId = kurdishTranslationId;
        mImageResourceId = imageResourceId;
        mAudioResourceId = audioResourceId;
    }

    public int getEnglishTranslationId() {
        return mEnglishTranslationId;
    }

    public int getKurdishTranslationId() {
        return mKurdishTranslationId;
    }

    public int getImageResourceId() {
        return mImageResourceId;
    }

    public int getAudioResourceId() {
        return mAudioResourceId;
    }
}
