/*
 * Runnable that calls the runner's update method when run, so an update can be queued as a task.
 */
package com.drarovan.flt.app.testing;

final class ContextUpdateTask implements Runnable
{
    ContextUpdateTask(final EngineTestRunner context)
    {
        this.context = context;
    }

    public void run()
    {
        this.context.update();
    }

    final EngineTestRunner context;
}
