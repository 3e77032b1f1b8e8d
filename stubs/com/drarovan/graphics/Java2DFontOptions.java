/*
 * Stand-in for the native 2D library the program drew with (not available here): Java2DFontOptions does that
 * part of the drawing with Java2D. See the README, "Graphics".
 */
package com.drarovan.graphics;

import java.awt.RenderingHints;
import java.awt.font.FontRenderContext;

/**
 * Stand-in for the native 2D library's font options: turns the hinting and subpixel settings
 * into the Java2D font render context that text layouts measure with.
 */
public class Java2DFontOptions implements FontOptions {
    private Bitmap surface;
    private HintMetrics hintMetrics = HintMetrics.DEFAULT;
    private HintStyle hintStyle = HintStyle.DEFAULT;
    private SubpixelOrder subpixelOrder = SubpixelOrder.DEFAULT;

    @Override
    public void setSurface(final Bitmap surface) {
        this.surface = surface;
    }

    @Override
    public void setHintMetrics(final HintMetrics mode) {
        this.hintMetrics = mode;
    }

    @Override
    public void setHintStyle(final HintStyle style) {
        this.hintStyle = style;
    }

    @Override
    public void setSubpixelOrder(final SubpixelOrder order) {
        this.subpixelOrder = order;
    }

    /**
     * Metrics hinting ON rounds advances to whole pixels; text is smoothed unless hinting is
     * FULL, with subpixel order when one is set and the surface (if any) is colour.
     */
    public FontRenderContext toRenderContext() {
        final Object antialias;
        if (hintStyle == HintStyle.FULL) {
            antialias = RenderingHints.VALUE_TEXT_ANTIALIAS_OFF;
        } else if (subpixelOrder == SubpixelOrder.DEFAULT
            || surface instanceof Java2DBitmap && ((Java2DBitmap) surface).getFormat() == PixelFormat.A8)
        {
            antialias = RenderingHints.VALUE_TEXT_ANTIALIAS_ON;
        } else {
            switch (subpixelOrder) {
                case BGR:
                    antialias = RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HBGR;
                    break;
                case VRGB:
                    antialias = RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_VRGB;
                    break;
                case VBGR:
                    antialias = RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_VBGR;
                    break;
                default:
                    antialias = RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HRGB;
            }
        }
        final Object fractional = hintMetrics == HintMetrics.ON
            ? RenderingHints.VALUE_FRACTIONALMETRICS_OFF
            : RenderingHints.VALUE_FRACTIONALMETRICS_ON;
        return new FontRenderContext(null, antialias, fractional);
    }
}
