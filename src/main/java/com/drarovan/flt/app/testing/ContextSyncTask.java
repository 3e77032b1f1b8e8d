/*
 * Runnable that calls the runner's sync method when run, so a sync can be queued as a task.
 */
package com.drarovan.flt.app.testing;

class ContextSyncTask implements Runnable
{
    ContextSyncTask(final EngineTestRunner context)
    {
        this.context = context;
    }

    public void run()
    {
        this.context.sync();
    }

    final EngineTestRunner context;
}
