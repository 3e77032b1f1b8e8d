package com.drarovan.win32_windowing_system;

/**
 * Moves the pointer from (x, y) in the window by (dX, dY) over the duration, one step per frame;
 * each step posts the next one until the duration has passed.
 */
class PointerAnimationTask implements Runnable
{
    PointerAnimationTask(final Win32TitledWindowHandle handle, final int x, final int y,
        final int dX, final int dY, final int durationMillis)
    {
        this.handle = handle;
        this.x = x;
        this.y = y;
        this.dX = dX;
        this.dY = dY;
        this.durationMillis = durationMillis;
    }

    @Override
    public void run()
    {
        final long now = System.currentTimeMillis();
        // A start time of 0 means not started; the first run starts the clock.
        if (startTime == 0)
        {
            startTime = now;
        }
        // A duration of 0 or less jumps to the end; otherwise 200 ms with 50 ms gone gives 0.25.
        final double fraction =
            durationMillis <= 0 ? 1 : Math.min(1, (now - startTime) / (double) durationMillis);
        // Read from the window's position at each step, so the path follows the window if it
        // moves.
        handle.display.setPointerPosition(handle.posX + x + dX * fraction,
            handle.posY + y + dY * fraction);
        // Stops once the end is reached or the display is disposed.
        if (fraction < 1 && handle.display.isReady())
        {
            handle.display.post(this, STEP_MILLIS);
        }
    }

    /**
     * One step about every 16 ms, near 60 a second.
     */
    private static final int STEP_MILLIS = 16;

    private long startTime;
    final int x;
    final int y;
    final int dX;
    final int dY;
    final int durationMillis;
    final Win32TitledWindowHandle handle;
}
