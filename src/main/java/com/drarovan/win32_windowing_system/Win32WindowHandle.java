/*
 * Base for native windows that keeps geometry, visibility and cursor state on the event thread and
 * sends native changes as Runnables posted to the display for the display thread. Native
 * notifications come back on the display thread through the handle methods, which turn them into
 * events on the display's event queue. The native window exists from createWindow, which sets
 * mWindowId, until dispose, which posts the native disposal with the captured id and then zeroes
 * mWindowId.
 */
package com.drarovan.win32_windowing_system;

import com.drarovan.base.geom.Position;
import com.drarovan.windowing_system.CustomMouseCursor;
import com.drarovan.windowing_system.Display;
import com.drarovan.windowing_system.MouseCursor;
import com.drarovan.windowing_system.PlatformWindowHandle;
import com.drarovan.windowing_system.StandardMouseCursor;

import java.util.concurrent.atomic.AtomicInteger;

import unnamed.ReducibleEvent;
import unnamed.WindowHiddenEvent;
import unnamed.WindowShownEvent;
import unnamed.WindowUserInteractionModeEvent;

abstract class Win32WindowHandle implements PlatformWindowHandle
{

    protected Win32WindowHandle(final Win32Display display, final int posX,
        final int posY,
        final int width, final int height)
    {
        this.display = display;
        this.posX = posX;
        this.posY = posY;
        this.width = width;
        this.height = height;
    }

    protected final void post(final Runnable task)
    {
        postDelayed(task, 0);
    }

    protected final void postDelayed(final Runnable task, final int delay)
    {
        // Tasks may be posted only from the event thread and never after dispose, which is why
        // dispose posts its DisposeTask before setting the disposed flag.
        assert (isOnEventThread());
        assert (!isDisposed());

        // Every posted task increments pendingTasks, and this class never decrements it; the
        // assertion catches the count wrapping past Integer.MAX_VALUE into negatives.
        final int id = pendingTasks.getAndIncrement();
        assert (id >= 0);
        display.post(new PendingWindowTask(
            this, task), delay);
    }

    protected void scheduleDeferredInit()
    {
        assert (isOnEventThread());
        final int INIT_DELAY_MILLIS = 250;
        postDelayed(new DeferredInitTask(
            this), INIT_DELAY_MILLIS);
    }

    protected void createWindow()
    {
        assert (isOnDisplayThread());
        // Creation is one-shot: mWindowId must still be zero, and the subclass must return a
        // non-zero id.
        assert (mWindowId == 0L);
        mWindowId = createNativeWindow();
        assert (mWindowId != 0L);
    }

    protected abstract long createNativeWindow();

    @Override
    public com.drarovan.windowing_system.Display getDisplay()
    {
        return display;
    }

    public boolean isDisposed()
    {
        assert (isOnEventThread());
        return disposed;
    }

    @Override
    public void dispose()
    {
        assert (isOnEventThread());
        assert (!disposed);

        // Hiding first posts its tasks, including re-showing a hidden cursor, ahead of the dispose
        // task.
        setVisible(false);

        // The id is copied before mWindowId is zeroed because DisposeTask runs later on the
        // display thread.
        final long windowId = mWindowId;
        post(new DisposeTask(
            this, windowId));

        // From here on postDelayed's assertion forbids posting, and setters that assert a non-zero
        // mWindowId fail.
        disposed = true;
        mWindowId = 0;
    }

    protected void disposeHandle(final long theHandle)
    {
        assert (isOnDisplayThread());
        dispose(theHandle);
    }

    @Override
    public final boolean isOnEventThread()
    {
        return display.isEventThread();
    }

    public final boolean isOnDisplayThread()
    {
        return display.isDisplayThread();
    }

    protected native void dispose(long theId);

    protected void dispatchEvent(final ReducibleEvent event)
    {
        // Events are only queued here; no listener is called from this method.
        display.getEventQueue().add(event);
    }

    @Override
    public void setVisible(final boolean newValue)
    {
        assert (isOnEventThread());
        // Tasks are posted only when the requested visibility changes, so repeated calls do
        // nothing; visible tracks requests on the event thread, while shown tracks native reports
        // on the display thread.
        if (newValue != visible)
        {
            if (newValue)
            {
                showWindow();
            }
            else
            {
                hideWindow();
            }
            visible = newValue;
        }
    }

    public boolean isShown()
    {
        assert (isOnDisplayThread());
        return shown;
    }

    protected void handleWindowShownEvent()
    {
        assert (!isOnEventThread());
        // Repeated native shown reports are collapsed, so each transition produces a single
        // WindowShownEvent.
        if (!shown)
        {
            shown = true;
            dispatchEvent(new WindowShownEvent(this));
        }
    }

    protected void handleWindowHiddenEvent()
    {
        assert (!isOnEventThread());
        // Hidden reports collapse the same way, giving one WindowHiddenEvent per transition from
        // shown.
        if (shown)
        {
            shown = false;
            dispatchEvent(new WindowHiddenEvent(this));
        }
    }

    protected void handleWindowUserInteractionModeEvent(final boolean state)
    {
        assert (!isOnEventThread());
        dispatchEvent(new WindowUserInteractionModeEvent(this, state));
    }

    @Override
    public int getX()
    {
        // Position is read without the lock, unlike width and height.
        return posX;
    }

    @Override
    public int getY()
    {
        return posY;
    }

    public int getWidth()
    {
        synchronized (lock)
        {
            return width;
        }
    }

    public int getHeight()
    {
        synchronized (lock)
        {
            return height;
        }
    }

    @Override
    public Position mapToScreen(
        final Position position)
    {
        return position;
    }

    @Override
    public void setPointerPosition(final double x, final double y)
    {
        // Window-relative coordinates are offset by the Java-side position: a window at (100,50)
        // and a point (10.5,4) give (110.5,54).
        display.setPointerPosition(posX + x, posY + y);
    }

    final native void showCursor(long windowId, boolean showing);

    @Override
    public void setMouseCursor(final MouseCursor cursor, final int hotSpotX,
        final int hotSpotY)
    {
        // Setting the same cursor object again posts nothing; the hot-spot arguments are not used
        // by this method.
        assert (mWindowId != 0L) : "Window has been disposed";

        if (cursor != this.cursor)
        {
            // HIDDEN posts a hide task only while the cursor is visible; any other cursor first
            // re-shows a hidden cursor, then posts its id.
            if (cursor == StandardMouseCursor.HIDDEN)
            {
                if (cursorVisible)
                {
                    post(new HideCursorTask(
                        this));
                    cursorVisible = false;
                }
            }
            else
            {
                if (!cursorVisible)
                {
                    post(new ShowCursorTask(
                        this));
                    cursorVisible = true;
                }
                final int cursorId;
                if (cursor instanceof CustomMouseCursor)
                {
                    // Custom cursors get their id from the display; any other cursor is cast to
                    // StandardMouseCursor, so a different type throws ClassCastException.
                    cursorId = display.getCursorId((CustomMouseCursor) cursor);
                }
                else
                {
                    cursorId = ((StandardMouseCursor) cursor).getId();
                }
                post(new SetCursorTask(
                    this, cursorId));
            }
            this.cursor = cursor;
        }
    }

    final native void setCursor(long windowId, int cursorId);

    @Override
    public void setTouchEnabled(final boolean enabled)
    {
        assert (mWindowId != 0L) : "Window has been disposed";
        // The id is copied into a local so the lambda uses the id from posting time instead of
        // reading mWindowId later.
        final long windowId = mWindowId;
        post(() -> registerTouchWindow(windowId, enabled));
    }

    /** RegisterTouchWindow, or UnregisterTouchWindow when enabled is false. */
    final native void registerTouchWindow(long windowId, boolean enabled);

    protected void setPosition(final int x, final int y,
        final boolean notifyOtherThread)
    {
        assert (mWindowId != 0L) : "Window has been disposed";
        // When notifying, the new position must differ from the current one; the fields change at
        // once, and the native move follows when SetWindowPosTask runs.
        assert (!notifyOtherThread || x != this.posX || y != this.posY);
        this.posX = x;
        this.posY = y;

        if (notifyOtherThread)
        {
            post(
                new SetWindowPosTask(
                    this,
                    x, y));
        }
    }

    protected static native void setWindowPos(long windowId, int x, int y,
        int width, int height,
        boolean setPos, boolean setSize);

    protected void setSize(final int theWidth, final int theHeight,
        final boolean notify)
    {
        assert (mWindowId != 0L) : "Window has been disposed";
        // Unlike setPosition, there is no assertion that the size changed, so an identical size
        // still posts a task when notify is true.
        this.width = theWidth;
        this.height = theHeight;

        if (notify)
        {
            post(new SetWindowSizeTask(this, theWidth,
                theHeight));
        }
    }

    protected void showWindow()
    {
        post(new ShowNativeWindowTask(this));
    }

    protected void hideWindow()
    {
        // Hiding re-shows a hidden cursor and resets cursor to null, so the next setMouseCursor
        // posts again even with the same cursor object.
        if (!cursorVisible)
        {
            post(new ShowCursorTask(
                this));
            cursorVisible = true;
            cursor = null;
        }
        post(new HideNativeWindowTask(this));
    }

    protected void showNativeWindow()
    {
        assert (isOnDisplayThread());
        // The native show is skipped while the display-thread shown flag is already set.
        if (!isShown())
        {
            show(mWindowId);
        }
    }

    protected void hideNativeWindow()
    {
        assert (isOnDisplayThread());
        // Hiding requires the window to be shown already, unlike showing, which checks and skips.
        assert (isShown());
        hide(mWindowId);
    }

    private native static void show(long windowId);

    private native static void hide(long windowId);

    /**
     * Last cursor passed to setMouseCursor, compared by reference, or null after hideWindow.
     */
    protected MouseCursor cursor = null;
    /**
     * False only while a posted hide-cursor task has not been undone by a show-cursor task.
     */
    private boolean cursorVisible = true;
    protected final Win32Display display;
    protected int posX;
    protected int posY;
    protected int width;
    protected int height;
    /**
     * Taken by getWidth and getHeight when reading the size.
     */
    protected Object lock = new Object();
    private boolean visible;
    private boolean shown;
    /**
     * Native window id; 0 before createWindow and after dispose.
     */
    long mWindowId;
    AtomicInteger pendingTasks = new AtomicInteger(0);
    private boolean disposed;
    volatile boolean ready;
}
