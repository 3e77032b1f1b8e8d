package com.drarovan.win32_windowing_system;

import com.drarovan.windowing_system.CustomMouseCursor;
import com.drarovan.windowing_system.DeviceErrorCallback;
import com.drarovan.windowing_system.DeviceProperties;
import com.drarovan.windowing_system.Display;
import com.drarovan.windowing_system.DragSource;
import com.drarovan.windowing_system.FileChooser;
import com.drarovan.windowing_system.PopupWindowHandle;
import com.drarovan.windowing_system.TitledWindowHandle;
import com.drarovan.windowing_system.WindowEventListener;
import com.drarovan.windowing_system.WindowingSystem;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.DragHandle;
import unnamed.DragPayload;
import unnamed.ReducibleEvent;
import unnamed.SystemEvent;
import unnamed.WindowEvent;

/**
 * The Windows display. Two threads meet here: the event thread (the one that created the display),
 * where the application works and queued events are delivered, and the display thread, which runs
 * the native message loop and every native window call, posted to it as tasks.
 */
public class Win32Display extends Display
{
    /**
     * Open GL counts only when both asked for and available. The display thread starts last, after
     * nativeDisplay and the other fields are set.
     */
    Win32Display(final DeviceProperties deviceProps, final DeviceErrorCallback errorHandler)
    {
        this.errorHandler = errorHandler;
        this.surfaceFactory = new SoftwareSurfaceFactory(this);
        nativeDisplay = open();
        openGlEnabled = deviceProps.isOpenGlEnabled() && hasOpenGl(nativeDisplay);
        if (deviceProps.isOpenGlEnabled() && !openGlEnabled)
        {
            Win32WindowingSystem.LOGGER.info("No Open GL on this display; painting in software");
        }
        displayThread = new EventLoopThread(this, "Win32 display");
        // As a daemon, this thread never keeps the JVM running by itself.
        displayThread.setDaemon(true);
        displayThread.start();
    }

    @Override
    public WindowingSystem getWindowingSystem()
    {
        return Win32WindowingSystem.getInstance();
    }

    @Override
    public boolean isReady()
    {
        // False from the start of dispose on.
        return !disposed;
    }

    public boolean isDisplayThread()
    {
        return Thread.currentThread() == displayThread;
    }

    /**
     * Runs the task on the display thread after delayMillis.
     */
    void post(final Runnable task, final int delayMillis)
    {
        // The native display may already be closed once disposed.
        assert !disposed;
        postTask(nativeDisplay, task, delayMillis);
    }

    /**
     * Runs the task on the display thread and waits until it has run.
     */
    void runSync(final Runnable task)
    {
        // Waiting on the display thread for a task only that thread can run would never return.
        assert !isDisplayThread();
        final Semaphore done = new Semaphore(0);
        // Counted before posting, so the count already includes the task when it runs.
        pendingSyncTasks.incrementAndGet();
        post(new SemaphoreReleasingTask(this, task, done), 0);
        // Interrupts do not end the wait.
        done.acquireUninterruptibly();
    }

    /**
     * Called by the native message loop for each posted task that is due.
     */
    void runTask(final Runnable task)
    {
        // Nothing thrown goes back into the native message loop.
        try
        {
            task.run();
        }
        catch (final Throwable t)
        {
            // A sync task has reported its error already.
            if (!(task instanceof SemaphoreReleasingTask))
            {
                Win32WindowingSystem.LOGGER.error("Error in native event thread: " + t);
                errorHandler.handleError(t);
            }
        }
    }

    void postEvent(final SystemEvent event)
    {
        getEventQueue().add(event);
    }

    @Override
    protected void deliverEvent(final ReducibleEvent event)
    {
        // Only events of Win32 top-level windows are delivered; other events, and windows without
        // a listener, are dropped.
        if (event instanceof WindowEvent
            && ((WindowEvent) event).getWindowHandle() instanceof Win32TopLevelWindowHandle)
        {
            final WindowEventListener listener =
                ((Win32TopLevelWindowHandle) ((WindowEvent) event).getWindowHandle()).eventListener;
            if (listener != null)
            {
                listener.handleEvent(event);
            }
        }
    }

    @Override
    public TitledWindowHandle createTitledWindow(final TitledWindowHandle parent, final int x,
        final int y, final int width, final int height, final WindowEventListener listener,
        final boolean resizable, final boolean startAsFullscreen)
    {
        assert isEventThread();
        final Win32TitledWindowHandle handle = new Win32TitledWindowHandle(this,
            (Win32TitledWindowHandle) parent, x, y, width, height, listener, resizable,
            startAsFullscreen);
        // createWindow has run on the display thread before deferred init is scheduled and the
        // handle is returned.
        runSync(handle::createWindow);
        handle.scheduleDeferredInit();
        return handle;
    }

    @Override
    public PopupWindowHandle createPopupWindow(final int x, final int y, final int width,
        final int height, final WindowEventListener listener)
    {
        assert isEventThread();
        final Win32PopupWindowHandle handle =
            new Win32PopupWindowHandle(this, x, y, width, height, listener);
        runSync(handle::createWindow);
        handle.scheduleDeferredInit();
        return handle;
    }

    @Override
    public FileChooser createFileChooser(final TitledWindowHandle owner)
    {
        return new Win32FileDialog(this, (Win32TitledWindowHandle) owner);
    }

    void registerWindow(final Win32TopLevelWindowHandle handle)
    {
        // Keyed by the native window id, so mWindowId has to be set first.
        windows.put(handle.mWindowId, handle);
    }

    void unregisterWindow(final Win32TopLevelWindowHandle handle)
    {
        windows.remove(handle.mWindowId);
    }

    boolean isRegistered(final Win32TopLevelWindowHandle handle)
    {
        // Searches by handle, not by id, going through every registered window.
        return windows.containsValue(handle);
    }

    /**
     * The window the platform has activated, or null when none of this display's windows is
     * active.
     */
    Win32TopLevelWindowHandle getActiveWindow()
    {
        // An active window of another program, or no active window, gives null.
        return windows.get(getActiveWindowId(nativeDisplay));
    }

    boolean isOpenGlEnabled()
    {
        return openGlEnabled;
    }

    void disableOpenGl()
    {
        openGlEnabled = false;
    }

    void startRenderThread(final Win32TopLevelWindowHandle handle)
    {
        // One render thread per window.
        final Thread thread = new Thread(handle::runRenderLoop, "Render " + handle.mWindowId);
        thread.setDaemon(true);
        // Stored before start, so stopRenderThread finds it even while the thread is starting.
        renderThreads.put(handle, thread);
        thread.start();
    }

    void stopRenderThread(final Win32TopLevelWindowHandle handle)
    {
        // Removed first, so a second stop finds nothing and returns at once.
        final Thread thread = renderThreads.remove(handle);
        if (thread != null)
        {
            try
            {
                thread.join();
            }
            catch (final InterruptedException e)
            {
                // Stops waiting and keeps the interrupt for the caller; the render thread may
                // still be running.
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Queues work for the next frame of the windows that render continuously.
     */
    void postUpdate(final Runnable update)
    {
        pendingUpdates.add(update);
    }

    boolean hasPendingUpdates()
    {
        return !pendingUpdates.isEmpty();
    }

    void processPendingUpdates()
    {
        Runnable update;
        // Updates added while draining also run in this call.
        while ((update = pendingUpdates.poll()) != null)
        {
            update.run();
        }
    }

    /**
     * Makes drawing handed to the platform on this thread visible.
     */
    void requestFlush()
    {
        Win32.GdiFlush();
    }

    void setPointerPosition(final double x, final double y)
    {
        // Rounds to the nearest pixel: 10.5 becomes 11 and -10.5 becomes -10.
        setPointerPosition(nativeDisplay, (int) Math.round(x), (int) Math.round(y));
    }

    int getScreenOriginX()
    {
        return getScreenOrigin(nativeDisplay, true);
    }

    int getScreenOriginY()
    {
        return getScreenOrigin(nativeDisplay, false);
    }

    /**
     * The id of a custom cursor; the first use gives it an id and asks it for its image, which is
     * registered with the platform once it arrives.
     */
    int getCursorId(final CustomMouseCursor cursor)
    {
        final Integer id = customCursorIds.get(cursor);
        if (id != null)
        {
            return id;
        }
        // Ids count up from 1000 in order of first use, so the third cursor gets 1002.
        final int newId = FIRST_CUSTOM_CURSOR_ID + customCursorIds.size();
        // Stored before loadImage, so a second request while the image loads returns the same id.
        customCursorIds.put(cursor, newId);
        cursor.loadImage(new CursorStyleLoader(this, newId, cursor));
        return newId;
    }

    void registerMouseCursorStyle(final int cursorId, final String imagePath, final int width,
        final int height)
    {
        registerMouseCursorStyle(nativeDisplay, cursorId, imagePath, width, height);
    }

    /**
     * Starts a drag that stays inside this display: the handle is the payload until endDrag.
     */
    void startDrag(final DragSource source, final DragHandle handle,
        final Win32TopLevelWindowHandle window, final boolean platformDrag)
    {
        handle.setPlatformDrag(platformDrag);
        handle.begin();
        dragSource = source;
        // Cleared for each new drag, so a drop from the previous drag does not count.
        dropHandled = false;
        internalDragActive = true;
        // The payload is written last. As these fields are volatile, a thread that reads the new
        // payload also sees the new source and flags.
        setDragPayload(handle);
    }

    void endDrag()
    {
        // dropHandled is left as it is; only the start of the next drag clears it.
        internalDragActive = false;
        dragSource = null;
        setDragPayload(null);
    }

    boolean isInternalDragActive()
    {
        return internalDragActive;
    }

    /**
     * A drag from another program has entered one of the windows.
     */
    void startExternalDrag(final ExternalDragSession session)
    {
        // An external drag leaves internalDragActive unset.
        dropHandled = false;
        setDragPayload(session);
    }

    DragPayload getDragPayload()
    {
        return dragPayload;
    }

    void setDragPayload(final DragPayload payload)
    {
        dragPayload = payload;
    }

    @Override
    public void dispose()
    {
        assert isEventThread();
        // Only the first call closes; later calls do nothing.
        if (!disposed)
        {
            // Set before close, so isReady is already false while the loop shuts down.
            disposed = true;
            close(nativeDisplay);
            try
            {
                // Waits until the message loop has returned after close.
                displayThread.join();
            }
            catch (final InterruptedException e)
            {
                // Stops waiting and keeps the interrupt; the display thread may still be running.
                Thread.currentThread().interrupt();
            }
        }
    }

    private native long open();

    /**
     * Whether windows of this display can get a GL pixel format and context.
     */
    private static native boolean hasOpenGl(long display);

    /**
     * The native message loop: runs until close, calling runTask for each posted task when due and
     * the windows' handle methods for their notifications.
     */
    native void processEvents(long display);

    private static native void postTask(long display, Runnable task, int delayMillis);

    private static native void close(long display);

    private static native long getActiveWindowId(long display);

    private static native void setPointerPosition(long display, int x, int y);

    private static native int getScreenOrigin(long display, boolean horizontal);

    private static native void registerMouseCursorStyle(long display, int cursorId,
        String imagePath, int width, int height);

    /**
     * Custom cursor ids are counted upward from this value.
     */
    private static final int FIRST_CUSTOM_CURSOR_ID = 1000;

    final long nativeDisplay;
    final SoftwareSurfaceFactory surfaceFactory;
    final DeviceErrorCallback errorHandler;
    /**
     * Raised by runSync before each of its tasks is posted.
     */
    final AtomicInteger pendingSyncTasks = new AtomicInteger(0);
    volatile DragSource dragSource;
    volatile boolean dropHandled;
    private volatile boolean internalDragActive;
    private volatile DragPayload dragPayload;
    private volatile boolean openGlEnabled;
    private volatile boolean disposed;
    private final Thread displayThread;
    /**
     * Maps a native window id to its handle, for the windows registered with this display.
     */
    private final Map<Long, Win32TopLevelWindowHandle> windows = new ConcurrentHashMap<>();
    private final Map<Win32TopLevelWindowHandle, Thread> renderThreads = new ConcurrentHashMap<>();
    private final Map<CustomMouseCursor, Integer> customCursorIds = new ConcurrentHashMap<>();
    private final ConcurrentLinkedQueue<Runnable> pendingUpdates = new ConcurrentLinkedQueue<>();
}
