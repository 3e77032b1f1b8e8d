/*
 * Shortens parameter names to fit a character limit, using a fixed table of common words and their
 * shorter forms. The static shorten uses one shared instance whose constructor fills the table.
 * doShorten splits the text into words and wraps each as a Part that finds its Term. It then keeps
 * advancing the first word that still has a shorter form until the summed lengths drop below the
 * limit. Finally it joins the words without separators and cuts the result to the limit, keeping a
 * final all-digit word whole.
 */
package com.drarovan.flt.control_surface.values;

import java.util.ArrayList;
import java.util.List;

import unnamed.StringUtil;

public class ParameterTermDictionary {

    private static ParameterTermDictionary INSTANCE = new ParameterTermDictionary();

    ParameterTermDictionary() {
        buildDictionary();
    }

    public static String shorten(final String text, final int max) {
        return INSTANCE.doShorten(text, max);
    }

    private void buildDictionary() {
        // Alternatives go from longest to shortest, and a Part steps through them in this order; a
        // word is matched only by exact lowercase text.
        addTerm("accent", "accnt", "acc");
        addTerm("amount", "amt");
        addTerm("amplitude", "amp", "a");
        addTerm("attack", "atk", "a");
        addTerm("audio", "aud", "au", "a");
        addTerm("bass", "bs");
        addTerm("ceiling", "ceil");
        addTerm("chorus", "chrs");
        addTerm("decay", "dcy", "d");
        addTerm("deep", "dp");
        addTerm("delay", "dl", "d");
        addTerm("diffusion", "diff", "df");
        addTerm("dynamic", "dyn");
        addTerm("drum", "drm");
        addTerm("effect", "fx");
        addTerm("envelope", "eg");
        addTerm("filter", "filt", "flt", "f");
        addTerm("frequency", "freq");
        addTerm("global", "glb");
        addTerm("groove", "grv");
        addTerm("group", "grp");
        addTerm("guitar", "gtr");
        addTerm("high", "hi");
        addTerm("hold", "hld", "h");
        addTerm("inst", "in", "i");
        addTerm("instrument", "inst", "in");
        addTerm("keyboard", "key");
        addTerm("keyboards", "keys", "ks");
        addTerm("large", "lg");
        addTerm("lead", "ld");
        addTerm("level", "lvl", "lv");
        addTerm("low", "lo");
        addTerm("long", "lng");
        addTerm("master", "mst", "m");
        addTerm("mid", "md");
        addTerm("modulation", "mod");
        addTerm("offset", "of");
        addTerm("organ", "org");
        addTerm("oscillator", "osc", "o");
        addTerm("output", "out");
        addTerm("parameter", "param", "prm", "p");
        addTerm("pan", "pn");
        addTerm("piano", "pno");
        addTerm("pitch", "ptch", "pt");
        addTerm("rate", "rt");
        addTerm("release", "rel", "r");
        addTerm("resonance", "reso", "res");
        addTerm("reverb", "rvb");
        addTerm("sawtooth", "saw");
        addTerm("send", "snd");
        addTerm("select", "sel");
        addTerm("shuffle", "shfl");
        addTerm("short", "short");
        addTerm("speed", "spd");
        addTerm("square", "sq");
        addTerm("sustain", "sus", "s");
        addTerm("threshold", "thres", "thr", "th");
        addTerm("tune", "tn");
        addTerm("tuning", "tune", "tn");
        addTerm("unison", "uni");
        addTerm("velocity", "vel");
        addTerm("vocal", "voc");
        addTerm("vocals", "vocs");
    }

    Term findMatchingTerm(final String text) {
        for (final Term term : mTerms) {
            // The comparison is case-sensitive; Part lowercases its word before the lookup, so
            // table words must be lowercase. The first entry with the word wins.
            if (text.equals(term.mTerm)) {
                return term;
            }
        }
        return null;
    }

    private void addTerm(final String term, final String... alternatives) {
        mTerms.add(new Term(this, term, alternatives));
    }

    private String doShorten(final String text, final int max) {
        // Text that already fits comes back unchanged, keeping its case and spaces; longer text is
        // lowercased and rejoined without spaces.
        if (text.length() <= max) {
            return text;
        }

        final String[] wordTexts = StringUtil.split(text, " ", true);
        final List<Part> parts = new ArrayList<>(wordTexts.length);
        for (final String wordText : wordTexts) {
            parts.add(new Part(this, wordText));
        }

        // Replace words by shorter alternatives, one step at a time, until the joined text fits.
        boolean shorter = true;
        while (shorter) {
            // Each pass shortens only the first word that can still shrink, so earlier words reach
            // their shortest form before later ones change. For "filter envelope", filter becomes
            // filt, flt, then f before envelope becomes eg.
            int total = 0;
            for (final Part part : parts) {
                total += part.getText().length();
            }
            // The loop stops when the total is strictly below max, or when no word has a shorter
            // form left; in that second case the text can still be too long, and truncation below
            // handles it.
            if (total < max) {
                break;
            }

            shorter = false;

            for (final Part part : parts) {
                if (part.hasShorterAlternative()) {
                    part.shorten();
                    shorter = true;
                    break;
                }
            }
        }

        String updatedText = "";
        // Counts the characters still allowed in the output.
        int left = max;

        // A trailing number is always kept, so room is reserved for it.
        final Part numberPart = parts.size() > 1 ? parts.get(parts.size() - 1) : null;
        // Space is reserved only when there are at least two words and the last is all digits; a
        // single numeric word is treated like any other.
        if (numberPart != null && numberPart.isNumber()) {
            left -= numberPart.getText().length();
        }

        for (final Part part : parts) {
            final String newText = part.getText();
            // Words that fit are appended whole, and the first that does not fit is cut to the
            // remaining room. After that left is 0, so later words are dropped, except the
            // reserved trailing number. Example: with max 5 and a last word "2", left starts at 4.
            // A first word of length 1 leaves 3, a second word of length 4 is cut to 3 characters,
            // and "2" is still appended.
            if (newText.length() <= left) {
                updatedText += newText;
                left -= newText.length();
            } else if (left > 0 && !(part == numberPart && part.isNumber())) {
                updatedText += newText.substring(0, left);
                left = 0;
            } else if (part == numberPart) {
                if (part.isNumber()) {
                    updatedText += newText;
                }
            }
        }

        return updatedText;
    }

    private List<Term> mTerms = new ArrayList<>();

    /**
     * One lowercased input word and its Term, if any. mCurrent is -1 while the word is unchanged,
     * and otherwise indexes the Term's alternatives.
     */
    static class Part {
        Part(final ParameterTermDictionary dictionary, final String text) {
            outer = dictionary;
            mCurrent = -1;
            mText = text.toLowerCase();
            mMatchingTerm = dictionary.findMatchingTerm(mText);
        }

        boolean hasShorterAlternative() {
            // False for words not in the table, and once the last and shortest alternative is
            // reached.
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
            // An empty word is not a number; otherwise every character must be a digit, so "12"
            // counts but "-1" and "1.5" do not.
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
        private Term mMatchingTerm;
        private int mCurrent;

        final ParameterTermDictionary outer;
    }

    /**
     * A word of the dictionary and its shorter forms, from longest to shortest.
     */
    static class Term {
        Term(final ParameterTermDictionary dictionary, final String term, final String[] alternatives) {
            outer = dictionary;
            mTerm = term;
            mAlternatives = alternatives;
        }

        final String mTerm;
        final String[] mAlternatives;
        final ParameterTermDictionary outer;
    }
}
