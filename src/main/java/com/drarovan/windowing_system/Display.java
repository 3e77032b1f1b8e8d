package com.drarovan.windowing_system;

import com.drarovan.graphics.GraphicsFactory;
import com.drarovan.graphics.PixelFormat;

import unnamed.ReducibleEvent;

/**
 * A connection to the platform's screen: it makes windows and file choosers, and owns the event
 * thread (the thread that created it) with its event queue.
 */
public abstract class Display
{
    protected Display()
    {
        // The loop records the current thread as the event thread, so a display must be
        // constructed on the thread that will dispatch its events.
        eventLoop = new EventLoop(this);
    }

    public abstract WindowingSystem getWindowingSystem();

    public GraphicsFactory getGraphicsFactory()
    {
        // Displays of one windowing system share its single bitmap factory.
        return getWindowingSystem().getBitmapFactory();
    }

    public Surface createSurface(final int width, final int height, final PixelFormat format)
    {
        // The surface wraps a fresh bitmap of the given size and format.
        return new Surface(getGraphicsFactory().createBitmap(width, height, format));
    }

    public EventLoop getEventLoop()
    {
        return eventLoop;
    }

    public EventQueue getEventQueue()
    {
        return eventLoop.getQueue();
    }

    public boolean isEventThread()
    {
        return eventLoop.isEventThread();
    }

    public abstract boolean isReady();

    public abstract TitledWindowHandle createTitledWindow(TitledWindowHandle parent, int x, int y,
        int width, int height, WindowEventListener listener, boolean resizable,
        boolean startAsFullscreen);

    public abstract PopupWindowHandle createPopupWindow(int x, int y, int width, int height,
        WindowEventListener listener);

    public abstract FileChooser createFileChooser(TitledWindowHandle owner);

    public abstract void dispose();

    /**
     * Hands one event from the queue to its receiver, on the event thread.
     */
    protected abstract void deliverEvent(ReducibleEvent event);

    /** The event the event thread is handling now (an input event while one is handled), or null. */
    public ReducibleEvent getCurrentEvent()
    {
        return eventLoop.getCurrentEvent();
    }

    private final EventLoop eventLoop;
}
