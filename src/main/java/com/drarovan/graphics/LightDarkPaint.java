/*
 * Wraps a context and replaces requested colours with a fixed pair, chosen only by alpha: white at
 * 10% alpha or cyan at 20% alpha. Bitmap drawing and background painting become rectangle or path
 * fills in one of those colours. Shape colours are replaced with the same white. Red, green and
 * blue arguments are never read.
 */
package com.drarovan.graphics;

import java.util.EnumSet;

import unnamed.Color;

public class LightDarkPaint extends DelegatingContext {

    public LightDarkPaint(final Context wrapped, final boolean resetWrapped) {
        super(wrapped, resetWrapped);
        // Sets the light colour on the wrapped context directly, so it is in place before any call
        // goes through this wrapper.
        wrapped.setSourceRgba(1, 1, 1, 0.10f);

    }

    /**
     * Alpha 0 gives transparent black, exactly 1 gives the light style, and anything else,
     * including values above 1, gives the dark style.
     */
    @Override
    public void setSourceRgba(final double r, final double g, final double b, final double alpha) {
        if (alpha == 0) {
            super.setSourceRgba(0, 0, 0, 0);
        } else if (alpha == 1) {
            applyLightStyle();
        } else {
            applyDarkStyle();
        }
    }

    /**
     * Goes through super so this class's own setSourceRgba does not remap the colour. Calling the
     * override with alpha 0.10 would pick the dark style.
     */
    private void applyLightStyle() {

        super.setSourceRgba(1.0, 1.0, 1.0, 0.10f);
    }

    private void applyDarkStyle() {
        super.setSourceRgba(0.0, 1.0, 1.0, 0.2f);
    }

    @Override
    public void draw(final Drawable brush) {
        applyLightStyle();
    }

    @Override
    public void paintBackground() {

        // Save and restore frame the colour change, and fill acts on whatever path is current in
        // the wrapped context.
        save();
        applyLightStyle();
        fill();
        restore();
    }

    @Override
    public void drawBitmap(final com.drarovan.graphics.Bitmap bitmap, final double x, final double y) {
        save();
        applyLightStyle();
        // Covers the bitmap's area with the light colour instead of drawing its pixels.
        rectangle(x, y, bitmap.getWidth(), bitmap.getHeight());
        fill();
        restore();

    }

    @Override
    public void drawBitmapScaled(
        final com.drarovan.graphics.Bitmap bitmap,
        final double x,
        final double y,
        final double value)
    {
        save();
        applyDarkStyle();
        // For example, a 10 by 20 bitmap at scale 1.5 covers 15 by 30.
        rectangle(x, y, bitmap.getWidth() * value, bitmap.getHeight() * value);
        fill();
        restore();
    }

    @Override
    public void paintShape(
        final double x,
        final double y,
        final double width,
        final double height,
        final double radius,
        final Color tr,
        final Color bl,
        final EnumSet flags)
    {
        final Color theColor = new Color(1, 1, 1, 0.1f);

        super.paintShape(x, y, width, height, radius, theColor, theColor, flags);
    }

}
