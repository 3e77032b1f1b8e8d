package com.drarovan.flt.control_surface.values;

/**
 * A word of the dictionary and its shorter forms, from longest to shortest.
 */
class ParameterTermDictionary$Term {
    ParameterTermDictionary$Term(final ParameterTermDictionary dictionary, final String term, final String[] alternatives) {
        outer = dictionary;
        mTerm = term;
        mAlternatives = alternatives;
    }

    final String mTerm;
    final String[] mAlternatives;
    final ParameterTermDictionary outer;
}
