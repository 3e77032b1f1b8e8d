package com.drarovan.graphics;

/**
 * How drawn pixels combine with the pixels already there.
 */
public enum CompositeOperator {

    /** Draws over what is there, blending by alpha. */
    OVER,

    /** Replaces what is there, alpha included. */
    SOURCE,
}
