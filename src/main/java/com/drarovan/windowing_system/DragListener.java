/*
 * Receives a started drag with its cursor style, source and payload.
 */
package com.drarovan.windowing_system;

import unnamed.DragPayload;

public interface DragListener
{
    void onDrag(DragCursorStyle cursorStyle, DragSource source, DragPayload payload);
}
