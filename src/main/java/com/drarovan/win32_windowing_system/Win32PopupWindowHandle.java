/*
 * Popup top-level window whose native window is owned by whichever window the display reports as
 * active at creation. Its position and size setters always push changes to the native window. Its
 * activation, close, state, move and resize handlers only assert the display thread, so none of
 * these notifications become events here. Rendering is enabled only while RenderState.isTracing()
 * holds, and the current surface is reused for any new size.
 */
package com.drarovan.win32_windowing_system;

import com.drarovan.windowing_system.PopupWindowHandle;
import com.drarovan.windowing_system.WindowEventListener;

import unnamed.RenderState;

public class Win32PopupWindowHandle extends Win32TopLevelWindowHandle
    implements PopupWindowHandle
{

    public Win32PopupWindowHandle(final Win32Display display, final int x,
        final int y, final int width, final int height,
        final WindowEventListener eventListener)
    {
        super(display, x, y, width, height, eventListener);
    }

    @Override
    protected long createWindowHandle(final boolean shown)
    {
        // The owner is looked up when the native window is created; with no active window the
        // popup gets owner id 0.
        final Win32TopLevelWindowHandle theOwner = display.getActiveWindow();
        final long ownerId = (theOwner != null) ? theOwner.mWindowId : 0L;
        return create(display.nativeDisplay, posX, posY, width, height,
            ownerId,
            1,
            shown);
    }

    @Override
    protected boolean isRenderingCapable()
    {
        return RenderState.isTracing();
    }

    private native long create(long display, int posX, int posY,
        int width, int height, long ownerId, int type, boolean shown);

    @Override
    public void setPosition(int x, int y)
    {
        // Notification is always on, so the base assertion requires the new position to differ
        // from the current one; repeating the same coordinates trips it when assertions are
        // enabled.
        super.setPosition(x, y, true);
    }

    @Override
    public boolean isCursorOverridden()
    {
        return true;
    }

    @Override
    public void setSize(int width, int height)
    {
        super.setSize(width, height, true);
    }

    @Override
    public void setBounds(int x, int y, int width, int height)
    {
        // Position is applied before size, and each posts its own native task; because setPosition
        // always notifies, an unchanged x and y trips the base assertion here too.
        setPosition(x, y);
        setSize(width, height);
    }

    @Override
    protected void handleActivatedEvent()
    {
        assert isOnDisplayThread();
    }

    @Override
    protected void handleDeactivatedEvent()
    {
        assert isOnDisplayThread();
    }

    @Override
    protected void handleWindowCloseRequestEvent()
    {
        assert isOnDisplayThread();
    }

    @Override
    protected void handleWindowMaximizedEvent()
    {
        assert isOnDisplayThread();
    }

    @Override
    protected void handleWindowFullscreenEvent()
    {
        assert isOnDisplayThread();
    }

    @Override
    protected void handleWindowRestoredEvent()
    {
        assert isOnDisplayThread();
    }

    @Override
    protected void handleWindowIconifiedEvent()
    {
        assert isOnDisplayThread();
    }

    @Override
    protected void handleWindowMovedEvent(int x, int y)
    {
        // This handler neither records the reported position nor dispatches an event, so getX and
        // getY keep the values last passed to setPosition.
        assert isOnDisplayThread();
    }

    @Override
    protected void handleWindowResizedEvent(int width, int height)
    {
        assert isOnDisplayThread();
    }

    @Override
    protected boolean canReuseSurface(int newWidth, int newHeight)
    {
        return true;
    }
}
