package unnamed;

import com.drarovan.flt.app.Application;

/**
 * Brings the application's engine hosting to the given state: started (documents connected to the
 * engine) or not. The user's switch between document views runs it.
 */
public class EngineStartAction implements Runnable
{
    public EngineStartAction(final boolean start)
    {
        this.start = start;
    }

    @Override
    public void run()
    {
        final EngineHost host = (EngineHost) Application.getInstance();
        // toggleStart flips the state, so it is called only when the flag differs from the wanted
        // state. This makes running the action twice harmless.
        if (host.getStartedFlag().getBoolValue() != start)
            host.toggleStart();
    }

    private final boolean start;
}
