package com.drarovan.windowing_system;

import com.drarovan.base.geom.Position;

/**
 * A window backed by a native window of the platform, with a pointer and a cursor.
 */
public interface PlatformWindowHandle extends WindowHandle
{
    Position mapToScreen(Position position);

    void setPointerPosition(double x, double y);

    /**
     * The hot spot is the point of the cursor image that marks the pointer position.
     */
    void setMouseCursor(MouseCursor cursor, int hotSpotX, int hotSpotY);
}
