/*
 * Deferred drag task that reports the drag to the listener, with the cursor style and the
 * display's drag source, only when both listener and payload are non-null; it then calls endDrag,
 * which also happens when either is null.
 */
package com.drarovan.win32_windowing_system;

import com.drarovan.windowing_system.DragCursorStyle;
import com.drarovan.windowing_system.DragListener;

import unnamed.DeferredTask;
import unnamed.DragPayload;

class EventDispatchTask extends DeferredTask
{
    EventDispatchTask(final Win32Display display,
        final DragListener listener, final DragPayload event,
        final DragCursorStyle cursorStyle)
    {
        this.display = display;
        this.listener = listener;
        this.event = event;
        this.cursorStyle = cursorStyle;
    }

    @Override
    public void run()
    {
        if (listener != null && event != null)
        {
            listener.onDrag(cursorStyle, display.dragSource, event);
        }
        display.endDrag();
    }

    final DragListener listener;
    final DragPayload event;
    final DragCursorStyle cursorStyle;
    final Win32Display display;
}
