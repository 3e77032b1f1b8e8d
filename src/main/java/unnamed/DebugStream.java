/*
 * Forwards the end of an observed input stream to a StreamMonitor.
 */
package unnamed;

import com.drarovan.base.io.ObservedInputStream;

import java.io.InputStream;

class DebugStream extends ObservedInputStream
{
    final StreamMonitor target;
    private final String debugStatus;

    DebugStream(StreamMonitor target, final InputStream delegate)
    {
        super(delegate);
        this.target = target;

        this.debugStatus = "Not debugging";
    }

    /**
     * The flag passed in is ignored; every finish the base class reports calls the monitor's
     * streamFinished.
     */
    @Override
    protected void onFinished(final boolean t)
    {
        target.streamFinished();
    }
}
