package com.drarovan.windowing_system;

/**
 * Cursor shapes the window itself switches to for a kind of input, such as a pen touching down.
 */
public enum CursorShape
{
    /**
     * Each shape maps to one standard cursor, fixed when the constant is made.
     */
    PEN(StandardMouseCursor.PEN);

    CursorShape(final StandardMouseCursor cursor)
    {
        this.cursor = cursor;
    }

    public StandardMouseCursor getCursor()
    {
        return cursor;
    }

    private final StandardMouseCursor cursor;
}
