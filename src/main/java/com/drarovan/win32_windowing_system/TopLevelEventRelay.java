/*
 * Event forwarder that passes each event it is given straight to one top-level window handle's
 * dispatchEvent.
 */
package com.drarovan.win32_windowing_system;

import com.drarovan.windowing_system.EventForwarder;

import unnamed.ReducibleEvent;

class TopLevelEventRelay extends EventForwarder
{
    TopLevelEventRelay(final Win32TopLevelWindowHandle handle)
    {
        this.handle = handle;
    }
    
    @Override
    protected void forward(final ReducibleEvent event)
    {
        handle.dispatchEvent(event);
    }

    final Win32TopLevelWindowHandle handle;
}
