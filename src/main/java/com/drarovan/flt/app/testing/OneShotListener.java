/*
 * Listener that reacts only to the first event: it detaches itself from the document, then tells
 * the runner it is ready.
 */
package com.drarovan.flt.app.testing;

import com.drarovan.flt.document.core.iface.Document;

import unnamed.ValueListener;

class OneShotListener implements ValueListener
{
    OneShotListener(final EngineTestRunner context,
                    final Document document)
    {
        this.owner = context;
        this.document = document;
    }

    public void eventOccurred(final Object evt)
    {
        // Removing the listener first keeps later events from calling notifyReady again.
        this.document.removeListener(this);
        this.owner.notifyReady();
    }

    final EngineTestRunner owner;

    final Document document;
}
