/*
 * Stand-in for the native 2D library the program drew with (not available here): Java2DFontFace does that
 * part of the drawing with Java2D. See the README, "Graphics".
 */
package com.drarovan.graphics;

import java.awt.Font;

/**
 * Stand-in for the native 2D library's font face: a Java2D font, sized when used.
 */
public class Java2DFontFace implements FontFace {
    private final Font font;

    public Java2DFontFace(final Font font) {
        this.font = font;
    }

    public Font getFont() {
        return font;
    }
}
