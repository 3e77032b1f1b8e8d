package com.drarovan.flt.app;

import com.drarovan.graphics.Context;

import unnamed.BindingHost;
import unnamed.Color;
import unnamed.ColorSwatch;

/**
 * The parent the quit sequence is given when it starts off the event thread, where no window of
 * the session can be used: a root node of its own, in no window, so whatever the sequence shows
 * comes up on its own. Disposing it only detaches it.
 */
public class StartupPanel implements BindingHost
{
    private final Application application;
    private boolean disposed;

    public StartupPanel(final Application application)
    {
        this.application = application;
    }

    @Override
    public long getWidth()
    {
        // No size, since nothing is laid out in it.
        return 0;
    }

    @Override
    public long getHeight()
    {
        return 0;
    }

    @Override
    public BindingHost getParent()
    {
        return null;
    }

    @Override
    public boolean isDescendantOf(final BindingHost ancestor)
    {
        // False for every ancestor, this panel included.
        return false;
    }

    @Override
    public boolean isAttached()
    {
        // Detached once disposed, and whenever the application has no display.
        return !disposed && application.getDisplay() != null;
    }

    @Override
    public boolean isShowing()
    {
        return false;
    }

    @Override
    public void dispose()
    {
        // Only sets the flag. Nothing is freed, and calling it again changes nothing.
        disposed = true;
    }

    @Override
    public void paintAll(final Context context)
    {
    }

    @Override
    public ColorSwatch getBackgroundSwatch()
    {
        return null;
    }

    @Override
    public Color getBackgroundColor()
    {
        return null;
    }
}
