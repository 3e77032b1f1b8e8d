/*
 * Gives each platform back end a place to make displays and its keyboard, and keeps state shared
 * by the displays it makes: a bitmap graphics factory, the current text input focus and whether
 * the pointer is captured.
 */
package com.drarovan.windowing_system;

import com.drarovan.graphics.GraphicsFactory;
import com.drarovan.graphics.Java2DGraphicsFactory;

/**
 * A platform's window layer: makes displays, and holds the bitmap factory, the text input focus
 * and the pointer capture shared by all of them.
 */
public abstract class WindowingSystem
{
    public abstract Display createDisplay(String appName, String appIdentifier,
        DeviceProperties deviceProps, DeviceErrorCallback deviceErrorCallback);

    public abstract Keyboard getKeyboard();

    public GraphicsFactory getBitmapFactory()
    {
        // Locking on this makes the lazy creation run once, so concurrent first callers all get
        // the same Java2D factory.
        synchronized (this)
        {
            if (bitmapFactory == null)
            {
                bitmapFactory = new Java2DGraphicsFactory();
            }
            return bitmapFactory;
        }
    }

    public TextInputFocus getTextInputFocus()
    {
        return textInputFocus;
    }

    public void setTextInputFocus(final TextInputFocus focus)
    {
        textInputFocus = focus;
    }

    public boolean isPointerCaptured()
    {
        return pointerCaptured;
    }

    public void setPointerCaptured(final boolean captured)
    {
        pointerCaptured = captured;
    }

    private GraphicsFactory bitmapFactory;
    private volatile TextInputFocus textInputFocus;
    private volatile boolean pointerCaptured;
}
