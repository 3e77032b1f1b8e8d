package unnamed;

import com.drarovan.flt.prefs.EngineConnection;

/**
 * The application as the host of the audio engine process: starting and stopping it, which
 * document view has it, the engine's preferences and the licence it runs under.
 */
public interface EngineHost
{
    LicenseInfo getLicenseInfo();

    /**
     * Flips between started and stopped. A caller that wants a given state checks getStartedFlag
     * first.
     */
    void toggleStart();

    BooleanValue getStartedFlag();

    void stopEngine();

    BooleanSource getEngineRunningFlag();

    EngineConnection getEnginePreferences();

    DocumentHandle findEngineActiveView();
}
