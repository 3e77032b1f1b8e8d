/*
 * An edit point's stroke and fill swatches, plus a size that starts at DEFAULT_SIZE, 7 pixels.
 */
package com.drarovan.flt.widget.theme;

import unnamed.ColorSwatch;
import unnamed.ModelClass;
import unnamed.ServiceRegistry;

/**
 * How an edit point is drawn: outline and fill swatch and its size in pixels.
 */
public class PointStyle extends StrokeFillStyle
{
    /**
     * Since the constructor is protected, this is how code outside the package and its subclasses
     * makes one.
     */
    public static PointStyle create(final ColorSwatch stroke, final ColorSwatch fill)
    {
        return new PointStyle(stroke, fill);
    }

    protected PointStyle(final ColorSwatch stroke, final ColorSwatch fill)
    {
        super(stroke, fill);
    }

    @Override
    public ModelClass getModelClass()
    {
        return ServiceRegistry.getPointStyleClass();
    }

    public float getSize()
    {
        return size;
    }

    public void setSize(final float size)
    {
        // Takes any float, zero or negative included.
        this.size = size;
    }

    private float size = DEFAULT_SIZE;

    public static final float DEFAULT_SIZE = 7.0f;
}
