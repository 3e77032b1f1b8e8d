/*
 * Decorated top-level window that turns state and geometry requests into tasks posted to the
 * display thread, and turns native notifications back into window events on the display's event
 * queue. Each setter records the requested value on the calling thread first, then posts a task
 * that calls one of the static natives with the window id. Move and resize notifications are
 * compared with the last reported position and size, so unchanged values dispatch nothing, and
 * canReuseSurface compares against that same stored size. Fullscreen is tracked in a Java field
 * that getState checks before querying the native zoom and iconic state.
 */
package com.drarovan.win32_windowing_system;

import com.drarovan.windowing_system.PointerGesture;
import com.drarovan.windowing_system.TitledWindowHandle;
import com.drarovan.windowing_system.WindowEventListener;
import com.drarovan.windowing_system.WindowState;

import unnamed.RenderState;
import unnamed.WindowActivatedEvent;
import unnamed.WindowCloseRequestEvent;
import unnamed.WindowDeactivatedEvent;
import unnamed.WindowMovedEvent;
import unnamed.WindowResizedEvent;
import unnamed.WindowStateChangedEvent;

public class Win32TitledWindowHandle extends Win32TopLevelWindowHandle
    implements TitledWindowHandle
{

    public Win32TitledWindowHandle(final Win32Display display,
        final Win32TitledWindowHandle parent, final int x, final int y,
        final int width, final int height,
        final WindowEventListener eventListener, final boolean resizable,
        final boolean startAsFullscreen)
    {
        super(display, x, y, width, height, eventListener);
        // Seeding the last-reported geometry with the requested bounds means a first native move
        // or resize with identical values dispatches no event.
        lastX = x;
        lastY = y;
        lastWidth = width;
        lastHeight = height;
        this.parent = parent;
        this.resizable = resizable;
        this.startFullscreen = startAsFullscreen;

        assert (parent == null
            || parent.getDisplay() == display);
    }

    @Override
    protected void scheduleDeferredInit()
    {
        super.scheduleDeferredInit();

        // A fullscreen start is requested here, after the base deferred init is scheduled;
        // setState also dispatches a FULLSCREEN state event immediately.
        if (startFullscreen)
        {
            setState(WindowState.FULLSCREEN);
        }
    }

    @Override
    protected boolean isRenderingCapable()
    {
        // Unlike popups, which check isTracing, titled windows render whenever
        // RenderState.isValid() holds.
        return RenderState.isValid();
    }

    @Override
    protected long createWindowHandle(final boolean shown)
    {
        assert (isOnDisplayThread());
        // The parent handle object itself, not its window id, is passed to the native create call,
        // and a null parent is passed through as null.
        return create(display.nativeDisplay, parent, posX, posY, width,
            height, 1, resizable, shown);
    }

    @Override
    public void setPosition(final int x, final int y, final boolean notify)
    {
        super.setPosition(x, y, notify);
    }

    @Override
    public void setSize(final int width, final int height,
        final boolean notify)
    {
        super.setSize(width, height, notify);
    }

    @Override
    public void setBounds(final int x, final int y, final int width,
        final int height,
        final boolean notifyPosition, final boolean notifySize)
    {
        setPosition(x, y, notifyPosition);
        setSize(width, height, notifySize);
    }

    @Override
    public void setTitle(final String newTitle)
    {
        // The title field is updated on the calling thread at once, while ChangeTitleTask carries
        // the text to the native caption later.
        this.title = newTitle;
        post(new ChangeTitleTask(
            this, newTitle));
    }

    native static void changeTitle(long windowId, String newTitle);

    @Override
    protected void handleActivatedEvent()
    {
        assert (isOnDisplayThread());
        // Each notification handler runs on the display thread and only enqueues an event through
        // dispatchEvent.
        dispatchEvent(new WindowActivatedEvent(this));
    }

    @Override
    protected void handleDeactivatedEvent()
    {
        assert (isOnDisplayThread());
        dispatchEvent(new WindowDeactivatedEvent(this));
    }

    @Override
    protected void handleWindowCloseRequestEvent()
    {
        assert (isOnDisplayThread());
        dispatchEvent(new WindowCloseRequestEvent(this));
    }

    @Override
    protected void handleWindowMaximizedEvent()
    {
        assert (isOnDisplayThread());
        // Maximize, fullscreen, restore and iconify notifications are each reported as a
        // WindowStateChangedEvent carrying the matching state.
        dispatchEvent(new WindowStateChangedEvent(this, WindowState.MAXIMIZED));
    }

    @Override
    protected void handleWindowFullscreenEvent()
    {
        assert (isOnDisplayThread());
        dispatchEvent(new WindowStateChangedEvent(this, WindowState.FULLSCREEN));
    }

    @Override
    protected void handleWindowRestoredEvent()
    {
        assert (isOnDisplayThread());
        // These handlers leave the fullscreen field alone, so after a native restore getState
        // keeps answering FULLSCREEN until setState picks another state.
        dispatchEvent(new WindowStateChangedEvent(this, WindowState.NORMAL));
    }

    @Override
    protected void handleWindowIconifiedEvent()
    {
        assert (isOnDisplayThread());
        dispatchEvent(new WindowStateChangedEvent(this, WindowState.MINIMIZED));
    }

    private native long create(long display, Win32TopLevelWindowHandle parent,
        int posX, int posY, int width, int height, int decorationMode,
        boolean resizable, boolean shown);

    @Override
    public WindowState getState()
    {
        // Fullscreen is reported from the fullscreen field first; then maximized is checked
        // before minimized.
        if (fullscreen)
        {
            return WindowState.FULLSCREEN;
        }
        else if (IsZoomed(mWindowId))
        {
            // Zoom and iconic state are queried from the native window on every call, so these
            // branches reflect the live window rather than the last requested state.
            return WindowState.MAXIMIZED;
        }
        else if (IsIconic(mWindowId))
        {
            return WindowState.MINIMIZED;
        }
        return WindowState.NORMAL;
    }

    private native static boolean IsZoomed(long windowId);

    private native static boolean IsIconic(long windowId);

    @Override
    public void setSizeLimits(final int minWidth, final int minHeight,
        final int maxWidth, final int maxHeight)
    {
        // Limits must be non-negative, and each maximum must be at least its minimum, for example
        // 100x80 up to 1920x1080.
        assert (minWidth >= 0);
        assert (minHeight >= 0);
        assert (maxWidth >= minWidth);
        assert (maxHeight >= minHeight);
        assert (maxWidth <= Integer.MAX_VALUE);
        assert (maxHeight <= Integer.MAX_VALUE);

        // On a disposed window the call is ignored and the stored limits stay as they were;
        // posting would otherwise fail postDelayed's not-disposed assertion.
        if (isDisposed())
        {
            return;
        }

        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;

        post(new SizeHintsTask(this, minWidth, minHeight, maxWidth, maxHeight));
    }

    native static void setSizeHints(long windowId, int minWidth, int minHeight,
        int maxWidth, int maxHeight);

    @Override
    public void setState(final WindowState state)
    {
        // Only NORMAL and FULLSCREEN dispatch a state event immediately; MAXIMIZED and MINIMIZED
        // are reported only when the native notification arrives. A null state throws
        // NullPointerException from the switch.
        switch (state)
        {
            case NORMAL:
                requestWindowState(0);
                dispatchEvent(new WindowStateChangedEvent(this, WindowState.NORMAL));
                fullscreen = false;
                break;
            case MAXIMIZED:
                requestWindowState(1);
                fullscreen = false;
                break;
            case MINIMIZED:
                requestWindowState(2);
                fullscreen = false;
                break;
            case FULLSCREEN:
                requestWindowState(3);
                // The flag is set at once, so getState returns FULLSCREEN before the native window
                // has actually changed.
                fullscreen = true;
                dispatchEvent(new WindowStateChangedEvent(this, WindowState.FULLSCREEN));
                break;
            default:
                break;
        }
    }

    /**
     * The code is one of 0 to 3 as mapped in setState and is applied by WindowStateTask when it
     * runs on the display thread.
     */
    private void requestWindowState(final int state)
    {
        post(new WindowStateTask(
            this, state));
    }

    native static void setWindowState(long windowId, int state);

    @Override
    public void activate()
    {
        // Activation happens when the task runs; activateWindow below calls the same native
        // directly, without posting.
        post(new ActivateTask(this));
    }

    private native static void activate(long windowId);

    @Override
    public void bringToFront()
    {
        post(new BringToFrontTask(this));
    }

    native static void bringToFront(long windowId);

    @Override
    public void animatePointer(final int x, final int y, final int dX,
        final int dY, final int durationMillis)
    {
        post(new PointerAnimationTask(
            this, x, y, dX, dY, durationMillis));
    }

    @Override
    public void setCaptionArea(final int captionHeight)
    {
        // CaptionAreaTask always passes add as true with a zero button rectangle, so this method
        // never removes a caption area.
        post(new CaptionAreaTask(
            this,
            captionHeight));
    }

    native static void addOrRemoveCaptionArea(long windowId, boolean add,
        int captionHeight, int buttonUlX, int buttonUlY, int buttonBrX,
        int buttonBrY);

    @Override
    public void showPointerGesture(final int animationId,
        final PointerGesture gesture, final int x,
        final int y)
    {
        post(new PointerGestureTask(
            this, animationId, gesture, x, y));
    }

    native static void renderPointerGesture(long windowId, int animationId,
        int style, int x, int y);

    @Override
    public void showPointerTether(final int animationId,
        final boolean cancelAnimation,
        final int x, final int y)
    {
        post(new PointerTetherTask(
            this, animationId, cancelAnimation, x, y));
    }

    native static void renderPointerTether(long windowId, int animationId,
        boolean cancelAnimation, int x, int y);

    @Override
    protected void handleWindowMovedEvent(final int newX, final int newY)
    {
        assert (!isOnEventThread());
        // Windows reports this position for minimized windows
        if (newX == -32000 && newY == -32000)
        {
            // Skipping keeps lastX and lastY at the position before minimizing, so a restore to
            // that same spot dispatches no move event.
            return;
        }
        // Example: with last (10,20), a report of (10,20) does nothing; a report of (15,20) stores
        // (15,20) and queues one WindowMovedEvent.
        if (newX != lastX || newY != lastY)
        {
            // Only lastX and lastY change here; posX and posY, which getX and getY return, keep
            // the last value set through setPosition.
            this.lastX = newX;
            lastY = newY;
            dispatchEvent(new WindowMovedEvent(this, newX, newY));
        }
    }

    @Override
    protected void handleWindowResizedEvent(final int newWidth,
        final int newHeight)
    {
        assert (!isOnEventThread());
        // Same filtering as moves: 800x600 after 800x600 is dropped, while 800x601 updates the
        // stored size and queues a WindowResizedEvent.
        if (newWidth != lastWidth || newHeight != lastHeight)
        {
            this.lastWidth = newWidth;
            lastHeight = newHeight;
            dispatchEvent(new WindowResizedEvent(
                this, newWidth, newHeight));
        }
    }

    @Override
    protected boolean canReuseSurface(final int newWidth, final int newHeight)
    {
        // Example: last reported 800x600 and a new 800x600 gives true; 800x601 gives false.
        return (lastWidth == newWidth && lastHeight == newHeight);
    }

    /**
     * Static entry point that calls the native activate with the given id directly instead of
     * posting a task.
     */
    static void activateWindow(final long windowId)
    {
        activate(windowId);
    }

    private String title;
    private final Win32TitledWindowHandle parent;
    private final boolean resizable;
    private final boolean startFullscreen;
    /**
     * Last requested size limits, written by setSizeLimits on the calling thread before the hint
     * task is posted.
     */
    int minWidth;
    int minHeight;
    int maxWidth;
    int maxHeight;
    /**
     * In this class, set only by setState: true after FULLSCREEN and false after any other state.
     */
    boolean fullscreen;

    /**
     * Last position and size reported by the native window, seeded from the constructor bounds;
     * they drop duplicate notifications and decide surface reuse.
     */
    private int lastX;
    private int lastY;
    private int lastWidth;
    private int lastHeight;
}
