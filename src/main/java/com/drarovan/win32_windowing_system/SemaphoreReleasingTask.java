package com.drarovan.win32_windowing_system;

import java.util.concurrent.Semaphore;

class SemaphoreReleasingTask implements Runnable
{
    SemaphoreReleasingTask(final Win32Display display, final Runnable task,
        final Semaphore done)
    {
        this.display = display;
        this.task = task;
        this.done = done;
        
    }

    @Override
    public void run()
    {
        try
        {
            // The pending-sync counter drops before the task runs, so a task that throws still
            // lowers it.
            display.pendingSyncTasks.decrementAndGet();
            task.run();
        }
        catch (Throwable t)
        {
            t.printStackTrace();
            display.errorHandler.handleError(t);
            // The error is reported and then rethrown; the semaphore is still released so a
            // waiter on done does not stay blocked.
            throw t;
        }
        finally
        {
            done.release();
        }
    }

    final Runnable task;
    final Semaphore done;
    final Win32Display display;
}
