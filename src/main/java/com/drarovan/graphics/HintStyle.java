package com.drarovan.graphics;

/**
 * How strongly glyph outlines are fitted to the pixel grid.
 */
public enum HintStyle {

    DEFAULT,
    NONE,
    SLIGHT,
    MEDIUM,
    FULL;

}
