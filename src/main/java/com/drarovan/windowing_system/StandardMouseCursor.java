package com.drarovan.windowing_system;

/**
 * The cursors the platform provides; the id is what the native setCursor receives. HIDDEN is
 * never sent, it hides the pointer instead.
 */
public enum StandardMouseCursor implements MouseCursor
{
    /**
     * Ids are not ordinals: HIDDEN is -1 and out of order, so use getId.
     */
    ARROW(0), HIDDEN(-1), IBEAM(1), WAIT(2), CROSSHAIR(3), HAND(4), SIZE_HORIZONTAL(5),
    SIZE_VERTICAL(6), SIZE_ALL(7), NOT_ALLOWED(8), PEN(9);

    StandardMouseCursor(final int id)
    {
        this.id = id;
    }

    public int getId()
    {
        return id;
    }

    private final int id;
}
