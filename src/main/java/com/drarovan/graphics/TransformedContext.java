/*
 * Wraps a context and sends every colour it handles through a ColorTransformer before forwarding.
 * This covers source RGBA values, text colours, colours given to adjustColor, and a Brush handed
 * to draw. The transformer's result is read as a four-element array of red, green, blue and alpha,
 * in that order. All other calls pass through DelegatingContext unchanged.
 */
package com.drarovan.graphics;

import unnamed.Color;
import unnamed.ColorTransformer;

public class TransformedContext extends DelegatingContext {
    private final ColorTransformer transformer;

    public TransformedContext(
        final Context context,
        final boolean resetWrapped,
        final ColorTransformer transformer)
    {
        super(context, resetWrapped);
        // This is checked only when assertions are enabled, and every colour method below calls
        // the transformer.
        assert transformer != null;
        this.transformer = transformer;
    }

    @Override
    public void setSourceRgba(final double r, final double g, final double b, final double alpha) {
        final double[] array = transformer.transform(r, g, b, alpha);
        super.setSourceRgba(array[0], array[1], array[2], array[3]);
    }

    @Override
    public void draw(final Drawable brush) {
        // Drawables that are not a Brush pass through untouched.
        if (brush instanceof Brush) {
            final Brush b = (Brush) brush;
            b.applyColorTransformer(transformer);

        }
        super.draw(brush);
    }

    @Override
    public void showText(final double x, final double y, final String text, final Color color, final int size) {
        super.showText(x, y, text, transformColor(color), size);
    }

    @Override
    public void showTextStyled(
        final double x,
        final double y,
        final String text,
        final Color color,
        final boolean first,
        final int size)
    {
        super.showTextStyled(x, y, text, transformColor(color), first, size);
    }

    @Override
    public Color adjustColor(final Color color) {
        // The transform runs first, then the wrapped context's adjustment, so the wrapped context
        // sees the transformed colour.
        return super.adjustColor(transformColor(color));
    }

    private Color transformColor(final Color color) {
        final double[] array = transformer.transform(
            color.getRed(),
            color.getGreen(),
            color.getBlue(),
            color.getAlpha());
        // Components are narrowed from double to float for the Color constructor, and a new Color
        // is returned each time.
        return new Color((float) array[0], (float) array[1], (float) array[2], (float) array[3]);
    }

}
