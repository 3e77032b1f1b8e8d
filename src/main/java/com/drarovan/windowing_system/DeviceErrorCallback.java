package com.drarovan.windowing_system;

/**
 * Receives errors thrown by tasks on the display's native threads.
 */
public interface DeviceErrorCallback
{
    /**
     * Win32Display calls this on the display thread for failed tasks posted without runSync.
     */
    void handleError(Throwable error);
}
