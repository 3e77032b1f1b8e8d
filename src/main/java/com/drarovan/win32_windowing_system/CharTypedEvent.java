/*
 * Pairs typed text with the text input focus it went to. The source window is passed on to
 * WindowEvent, and toString shows only the text.
 */
package com.drarovan.win32_windowing_system;

import com.drarovan.windowing_system.TextInputFocus;
import com.drarovan.windowing_system.WindowHandle;

import unnamed.WindowEvent;

/**
 * Text typed into a window while a text field has the input focus.
 */
public class CharTypedEvent extends WindowEvent
{
    /**
     * Package-private, so only code in this package creates these events.
     */
    CharTypedEvent(final WindowHandle source, final TextInputFocus focus, final String text)
    {
        super(source);
        this.focus = focus;
        this.text = text;
    }

    public TextInputFocus getFocus()
    {
        return focus;
    }

    public String getText()
    {
        return text;
    }

    @Override
    public String toString()
    {
        return "CharTypedEvent[text=" + text + "]";
    }

    private final TextInputFocus focus;
    private final String text;
}
