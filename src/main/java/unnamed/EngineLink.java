package unnamed;

import com.drarovan.ramona.protocol.ProtocolVersion;

/**
 * A document's link to the audio engine process, over the engine protocol. The protocol version is
 * the one of the whole application, set once at start before any document links up.
 */
public class EngineLink
{
    /**
     * One version is shared by all links. It is volatile so that threads reading it after start
     * see the value set here.
     */
    public static void setProtocol(final ProtocolVersion version)
    {
        protocol = version;
    }

    /** Ends the link: the document no longer sends to the engine or hears from it. */
    public void detach()
    {
        // Only clears the flag; nothing here sets it back to true.
        attached = false;
    }

    /** The engine process at the other end: the application's. */
    public com.drarovan.flt.app.EngineProcess getAudioEngine()
    {
        // Looked up from the application on every call; the link does not hold the engine.
        return com.drarovan.flt.app.Application.getInstance().getEngine();
    }

    private static volatile ProtocolVersion protocol;

    private boolean attached = true;
}
