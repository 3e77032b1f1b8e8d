package com.drarovan.win32_windowing_system;

import unnamed.DragHandle;

/**
 * The payload of a drag that another program started and that has entered one of the display's
 * windows.
 */
class ExternalDragSession extends DragHandle
{
    /**
     * Made with the display the drag entered; platformDrag goes to the handle.
     */
    ExternalDragSession(final Win32Display display, final boolean platformDrag)
    {
        this.display = display;
        setPlatformDrag(platformDrag);
    }

    final Win32Display display;
}
