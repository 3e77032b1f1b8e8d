package com.drarovan.flt.control_surface.values;

import unnamed.StringUtil;

/**
 * mCurrent is -1 for the lowercased original text, otherwise it is an index into the matching
 * term's alternatives.
 */
class ParameterTermDictionary$Part {
    ParameterTermDictionary$Part(final ParameterTermDictionary dictionary, final String text) {
        outer = dictionary;
        mCurrent = -1;
        mText = text.toLowerCase();
        // A word without a dictionary term can never be shortened.
        mMatchingTerm = dictionary.findMatchingTerm(mText);
    }

    boolean hasShorterAlternative() {
        return mMatchingTerm != null && mCurrent < mMatchingTerm.mAlternatives.length - 1;
    }

    void shorten() {
        if (hasShorterAlternative()) {
            mCurrent++;
        }
    }

    String getCurrent() {
        return mCurrent == -1 ? mText : mMatchingTerm.mAlternatives[mCurrent];
    }

    boolean isNumber() {
        // An empty word is not a number. Only all-digit words count.
        if (mText.isEmpty()) {
            return false;
        }

        for (int i = 0; i < mText.length(); i++) {
            if (!Character.isDigit(mText.charAt(i))) {
                return false;
            }
        }

        return true;
    }

    String getText() {
        return StringUtil.normalize(getCurrent());
    }

    private final String mText;
    private ParameterTermDictionary$Term mMatchingTerm;
    private int mCurrent;

    final ParameterTermDictionary outer;
}
