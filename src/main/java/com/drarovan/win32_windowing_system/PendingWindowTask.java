package com.drarovan.win32_windowing_system;

/**
 * Wraps every task a window posts to the display thread; the window's count of pending tasks
 * drops once the task has run, even when it throws.
 */
class PendingWindowTask implements Runnable
{
    /**
     * The constructor leaves pendingTasks alone; only run lowers it, once for each run.
     */
    PendingWindowTask(final Win32WindowHandle handle, final Runnable task)
    {
        this.handle = handle;
        this.task = task;
    }

    @Override
    public void run()
    {
        try
        {
            task.run();
        }
        finally
        {
            handle.pendingTasks.decrementAndGet();
        }
    }

    final Win32WindowHandle handle;
    final Runnable task;
}
