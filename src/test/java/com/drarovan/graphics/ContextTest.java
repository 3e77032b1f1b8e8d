/*
 * Draws into a 20 by 20 ARGB bitmap through a graphics context and reads the pixels back through
 * pixel buffers. The tests cover filling, arc stroking, pixel buffers that follow the translation
 * and clip fills, contexts that transform colours, and hatch painting. JUnit makes a new instance
 * for each test, so each test starts from a fresh, transparent bitmap.
 */
package com.drarovan.graphics;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import unnamed.Color;

class ContextTest {

    private final Context context = new Java2DBitmap(20, 20, PixelFormat.ARGB32).createContext();

    /**
     * The buffer is made afresh on each call, so it sees all drawing so far. Its coordinates are
     * in the context's current user space, which the translation test relies on.
     */
    private int pixel(final int x, final int y) {
        final PixelBuffer pixels = context.createPixelBuffer(0, 0, 20, 20);
        return pixels.getPixels().get(pixels.getIndex(x, y));
    }

    /**
     * Converts a colour into the packed int the buffer stores, so comparisons do not depend on the
     * channel layout of the pixel format.
     */
    private int argb(final Color color) {
        return context.createPixelBuffer(0, 0, 1, 1).toArgb(color);
    }

    @Test
    void fillsRectangleAndStrokesArcIntoBitmap() {
        context.setColor(Color.RED);
        context.fillRect(2, 2, 6, 6);
        context.setColor(Color.BLUE);
        context.setLineWidth(2);
        // Clockwise on screen from 0 to pi: the lower half of the circle.
        context.arc(14, 14, 4, 0, Math.PI);
        context.stroke();

        // (5,5) lies inside the rectangle spanning 2 to 8, while (9,5) lies outside it and stays
        // 0.
        assertEquals(argb(Color.RED), pixel(5, 5));
        assertEquals(0, pixel(9, 5));
        // The centre is (14,14) and the radius 4, so the lower stroke sits at y = 18 and its
        // 2-pixel width covers (14,17). (14,10) is on the upper half, which is not drawn.
        assertEquals(argb(Color.BLUE), pixel(14, 17));
        assertEquals(0, pixel(14, 10));
    }

    @Test
    void pixelBufferFollowsTranslationAndClampsFills() {
        context.translate(5, 5);
        final PixelBuffer pixels = context.createPixelBuffer(-5, -5, 20, 20);
        // In user space the fill spans -10 to -2, which translates to device -5 to 3. Only device
        // pixels 0, 1 and 2 on each axis lie inside the bitmap.
        pixels.fillRect(-10, -10, 8, 8, argb(Color.GREEN));
        // User (-3,-3) is device (2,2), the last written pixel.
        assertEquals(argb(Color.GREEN), pixels.getPixels().get(pixels.getIndex(-3, -3)));
        // Only the 3 x 3 pixels inside the bitmap were written: nothing wraps to the far side.
        assertEquals(0, pixel(-2, -2));
        // (14,-3) is device (19,2), on the far edge of the row, where a fill that wrapped past the
        // left edge would have landed.
        assertEquals(0, pixel(14, -3));
    }

    @Test
    void transformedContextChangesFillAndBrushColours() {
        // The colour function swaps the red and blue channels of every colour drawn through this
        // context.
        final Context swapped = new TransformedContext(context, false, (r, g, b, a) -> new double[] {b, g, r, a});
        swapped.setColor(Color.RED);
        swapped.fillRect(0, 0, 10, 20);
        final Brush brush = swapped.createLinearBrush(10, 0, 20, 0);
        brush.addColorStop(0, Color.BLUE);
        brush.addColorStop(1, Color.BLUE);
        swapped.draw(brush);
        swapped.fillRect(10, 0, 10, 20);

        // The red fill on the left shows as blue, and the blue brush on the right shows as red, so
        // brushes are transformed too.
        assertEquals(argb(Color.BLUE), pixel(5, 5));
        assertEquals(argb(Color.RED), pixel(15, 5));
    }

    @Test
    void hatchLeavesGapsForTransparentStripes() {
        // Painted with stripe width 4, alternating transparent and blue.
        HatchPainter.draw(context, 0, 0, 0, 20, 20, Color.TRANSPARENT, Color.BLUE, 4);
        // Stripes lie between x + y = 4k and 4k + 4, colours alternating from the second one;
        // the pixels' x + y spans 9..11, 13..15 and 17..19.
        assertEquals(argb(Color.BLUE), pixel(0, 9));
        assertEquals(0, pixel(4, 9));
        assertEquals(argb(Color.BLUE), pixel(8, 9));
    }
}
