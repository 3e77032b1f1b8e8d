package com.drarovan.flt.app.testing;

/**
 * Runnable adapter that advances the session by one step.
 */
class ContextStepTask implements Runnable
{
    ContextStepTask(final TestSession context)
    {
        this.context = context;
    }

    public void run()
    {
        this.context.step();
    }

    final TestSession context;
}
