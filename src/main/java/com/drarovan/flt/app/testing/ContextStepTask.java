/*
 * Runnable that calls the runner's step method when run, so a step can be queued as a task.
 */
package com.drarovan.flt.app.testing;

class ContextStepTask implements Runnable
{
    ContextStepTask(final EngineTestRunner context)
    {
        this.context = context;
    }

    public void run()
    {
        this.context.step();
    }

    final EngineTestRunner context;
}
