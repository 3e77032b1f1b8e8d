/*
 * Deferred check that reports a failure to the runner if the test document has not reached the
 * connected state by the time the check runs.
 */
package com.drarovan.flt.app.testing;

import com.drarovan.flt.document.core.iface.Document;

import unnamed.ConnectionState;

class ConnectTimeoutCheck implements Runnable
{
    ConnectTimeoutCheck(final EngineTestRunner context,
                        final Document d)
    {
        this.owner = context;
        this.document = d;
    }

    public void run()
    {
        // Any state other than CONNECTED, including a connection still in progress, counts as a
        // failure.
        if(this.document.getConnectionState() != ConnectionState.CONNECTED)
            this.owner.reportFailure("Engine did not connect to test document after a short period of time");
    }

    final EngineTestRunner owner;

    final Document document;
}
