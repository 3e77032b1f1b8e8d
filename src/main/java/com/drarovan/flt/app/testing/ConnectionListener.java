/*
 * Listens for connection events and has the runner unpack the engine when the state is CONNECTED.
 */
package com.drarovan.flt.app.testing;

import unnamed.ConnectionState;
import unnamed.Event;
import unnamed.ValueListener;

class ConnectionListener implements ValueListener {
    ConnectionListener(final EngineTestRunner owner) {
        this.owner = owner;
    }

    public void handleState(final Event state) {
        // Other states are ignored, and each CONNECTED event calls unpackEngine again.
        if (state.getState() == ConnectionState.CONNECTED) {
            owner.unpackEngine();
        }
    }

    @Override
    public void eventOccurred(Object event) {
        // Events must be Event instances, or the cast throws ClassCastException.
        handleState((Event) event);
    }

    final EngineTestRunner owner;
}
