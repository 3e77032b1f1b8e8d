package com.drarovan.graphics;

/**
 * A typeface, loaded from a font file or the back end's default; sizes are given when it is used.
 */
public interface FontFace {
}
