package com.drarovan.windowing_system;

import com.drarovan.graphics.Bitmap;
import com.drarovan.graphics.Context;

/**
 * An offscreen image of a display: painted once through its own context, then painted into
 * window contexts.
 */
public class Surface
{
    /**
     * Package-private: Display.createSurface makes it around a bitmap from the graphics factory.
     */
    Surface(final Bitmap bitmap)
    {
        this.bitmap = bitmap;
    }

    public Context createContext()
    {
        return bitmap.createContext();
    }

    public void paintTo(final Context target, final double x, final double y)
    {
        target.drawBitmap(bitmap, x, y);
    }

    private final Bitmap bitmap;
}
