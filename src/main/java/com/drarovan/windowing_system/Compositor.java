package com.drarovan.windowing_system;

import com.drarovan.graphics.Context;

import java.util.List;

/**
 * A window's content held in a GL texture: painted with beginPaint, createGraphicsOutput and
 * endPaint with the painted areas, then uploaded and drawn by the render thread.
 */
public interface Compositor
{
    void setSize(int width, int height);

    boolean beginPaint();

    Context createGraphicsOutput();

    /**
     * Takes the painted areas and the move flag, as SoftwareSurface.present does.
     */
    void endPaint(List areas, boolean moveOperation);

    int getTextureId();

    int getTextureWidth();

    int getTextureHeight();
}
