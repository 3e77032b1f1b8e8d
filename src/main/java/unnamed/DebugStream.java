package unnamed;

import com.drarovan.base.io.ObservedInputStream;

import java.io.InputStream;

class DebugStream extends ObservedInputStream
{
    final StreamMonitor target;
    private final String debugStatus;

    DebugStream(StreamMonitor target, final InputStream delegate)
    {
        this.target = target;
        // The target is assigned before the superclass constructor runs, so it is already set if
        // that constructor calls back into this stream.
        super(delegate);

        this.debugStatus = "Not debugging";
    }

    /**
     * Called when the stream ends; the flag is not passed on to the monitor.
     */
    @Override
    protected void onFinished(final boolean t)
    {
        target.streamFinished();
    }
}
