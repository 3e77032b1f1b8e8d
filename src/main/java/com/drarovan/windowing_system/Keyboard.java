package com.drarovan.windowing_system;

/**
 * The keyboard of the windowing system.
 */
public class Keyboard
{
    /**
     * The layout is fixed for the keyboard's lifetime; it is never replaced.
     */
    public Keyboard(final KeyboardLayout layout)
    {
        this.layout = layout;
    }

    public KeyboardLayout getLayout()
    {
        return layout;
    }

    private final KeyboardLayout layout;
}
