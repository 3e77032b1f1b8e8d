/*
 * Stand-in for the native 2D library the program drew with (not available here): Java2DTextLayout does that
 * part of the drawing with Java2D. See the README, "Graphics".
 */
package com.drarovan.graphics;

import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphVector;
import java.awt.font.LineMetrics;
import java.awt.geom.Rectangle2D;

/**
 * Stand-in for the native 2D library's text layout: measures with a Java2D font at a fixed size.
 */
public class Java2DTextLayout implements TextLayout {
    private final Font font;
    private final FontRenderContext renderContext;

    public Java2DTextLayout(final Font font, final FontRenderContext renderContext) {
        this.font = font;
        this.renderContext = renderContext;
    }

    public Font getFont() {
        return font;
    }

    @Override
    public FontExtents getFontExtents() {
        return fontExtents(font, renderContext);
    }

    @Override
    public TextExtents getTextExtents(final String text) {
        return textExtents(font, renderContext, text);
    }

    static FontExtents fontExtents(final Font font, final FontRenderContext frc) {
        final LineMetrics m = font.getLineMetrics("Hg", frc);
        final Rectangle2D max = font.getMaxCharBounds(frc);
        return new FontExtents(m.getAscent(), m.getDescent(), m.getHeight(), max.getWidth(), 0);
    }

    /**
     * Ink bounds relative to the baseline origin (bearingY negative above it) and the advance.
     */
    static TextExtents textExtents(final Font font, final FontRenderContext frc, final String text) {
        final GlyphVector glyphs = font.createGlyphVector(frc, text);
        final Rectangle2D ink = glyphs.getVisualBounds();
        final double advance = glyphs.getLogicalBounds().getWidth();
        return new TextExtents(ink.getX(), ink.getY(), ink.getWidth(), ink.getHeight(), advance, 0);
    }
}
