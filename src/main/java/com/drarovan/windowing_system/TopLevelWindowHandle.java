package com.drarovan.windowing_system;

import com.drarovan.graphics.Context;

import java.util.List;

import unnamed.Color;
import unnamed.DragHandle;

/**
 * A top-level window that paints its own content: beginPaint, createGraphicsOutput, then
 * endPaint with the painted areas.
 */
public interface TopLevelWindowHandle extends PlatformWindowHandle
{
    boolean beginPaint();

    Context createGraphicsOutput();

    /**
     * Hands back the areas painted since beginPaint; a RenderSurface passes moveOperation on as
     * flip.
     */
    void endPaint(List areas, boolean moveOperation);

    void setClearColor(Color clearColor);

    long getWindowId();

    int getWidth();

    int getHeight();

    int getDefaultFrameRate();

    TextureUploadStrategy getSharedUploadStrategy();

    boolean isRenderThread();

    default RenderThread getRenderThread()
    {
        // No thread is held: the returned object asks isRenderThread on each call.
        return this::isRenderThread;
    }

    /**
     * True while the window has a native window, from creation until dispose.
     */
    boolean isOpen();

    /**
     * True once the window's deferred initialization has run.
     */
    boolean isReady();

    /**
     * True while the window is alive for rendering.
     */
    boolean isActive();

    void startDrag(DragSource source, DragHandle handle, boolean usePlatform, int transferModes);

    void setDragArea(int id, WindowArea area, int x, int y);

    void setPointerGrab(int id, boolean grab, int x, int y);

    /**
     * The thread that draws a GL window's frames.
     */
    interface RenderThread
    {
        /**
         * True when called on the thread drawing the frames.
         */
        boolean isCurrentThread();
    }
}
