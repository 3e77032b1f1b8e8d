/*
 * Deferred check that reports a failure to the runner if the runner's masterRendered flag is still
 * false when the check runs.
 */
package com.drarovan.flt.app.testing;

class MasterRenderTimeoutCheck implements Runnable
{
    MasterRenderTimeoutCheck(final EngineTestRunner context)
    {
        this.context = context;
    }

    public void run()
    {
        if(!this.context.masterRendered)
            this.context.reportFailure("Engine did not render the master document after a short period of time");
    }

    final EngineTestRunner context;
}
