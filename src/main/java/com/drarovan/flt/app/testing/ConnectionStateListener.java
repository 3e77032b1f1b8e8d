/*
 * Forwards connection events to the owning EngineTestRunner, calling onConnected only for the
 * CONNECTED state and ignoring all others.
 */
package com.drarovan.flt.app.testing;

import unnamed.ConnectionState;
import unnamed.Event;
import unnamed.ValueListener;

class ConnectionStateListener 
implements ValueListener
{
    final EngineTestRunner owner;

    ConnectionStateListener(EngineTestRunner owner) {
        this.owner = owner;
    }
    
    public void handleState(Event event) {
        if (event.getState() == ConnectionState.CONNECTED)
            owner.onConnected();
    }

    @Override
    public void eventOccurred(Object event) {
        // A payload that is not an Event throws ClassCastException here.
        handleState((Event) event);
    }
}
