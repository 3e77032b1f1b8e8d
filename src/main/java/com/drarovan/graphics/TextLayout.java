/*
 * Declares font-wide and per-string measurement queries for a text layout.
 */
package com.drarovan.graphics;

public interface TextLayout {

    FontExtents getFontExtents();

    TextExtents getTextExtents(String text);
}
