package com.drarovan.windowing_system;

import com.drarovan.graphics.Context;

import java.util.List;

/**
 * The texture side of a window texture: acquire the bitmap, paint, hand back the painted regions.
 */
public interface RenderSurface extends WindowTexture
{
    boolean acquire();

    Context getBitmapTexture();

    void releaseRegions(List regions, boolean flip);

    void release();

    @Override
    default boolean beginPaint()
    {
        // beginPaint reports whatever acquire reports.
        return acquire();
    }

    @Override
    default Context createGraphicsOutput()
    {
        return getBitmapTexture();
    }

    @Override
    default void endPaint(final List areas, final boolean moveOperation)
    {
        // moveOperation reaches releaseRegions as its flip flag.
        releaseRegions(areas, moveOperation);
    }
}
