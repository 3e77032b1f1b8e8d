package com.drarovan.flt.app.testing;

/**
 * Runnable adapter that calls sync on the session when run.
 */
class ContextSyncTask implements Runnable
{
    ContextSyncTask(final TestSession context)
    {
        this.context = context;
    }

    public void run()
    {
        this.context.sync();
    }

    final TestSession context;
}
