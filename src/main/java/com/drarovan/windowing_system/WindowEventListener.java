package com.drarovan.windowing_system;

import unnamed.ReducibleEvent;

/**
 * Receives, on the event thread, the events queued for one window.
 */
public interface WindowEventListener
{
    /**
     * Called on the event thread, one event at a time.
     */
    void handleEvent(ReducibleEvent event);
}
