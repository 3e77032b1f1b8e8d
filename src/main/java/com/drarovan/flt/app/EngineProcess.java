package com.drarovan.flt.app;

import org.apache.commons.exec.DefaultExecutor;
import org.apache.commons.exec.ExecuteWatchdog;

/** Runs the audio engine as a child process (commons-exec) that the program can end at any time. */
public class EngineProcess extends DefaultExecutor {

    /**
     * There is no timeout, so the watchdog never ends the process by itself, only through
     * terminate.
     */
    private final ExecuteWatchdog watchdog = new ExecuteWatchdog(ExecuteWatchdog.INFINITE_TIMEOUT);

    @SuppressWarnings("deprecation")
    public EngineProcess() {
        setWatchdog(watchdog);
    }

    /** Kills the engine process if it is running. */
    public void terminate() {
        // A null executor thread means no run was started, so there is nothing to destroy.
        if (getExecutorThread() != null) {
            watchdog.destroyProcess();
        }
    }

    /** 1 while the engine process runs, else 0 (at once for a process never started). */
    public int getState() {
        // Both conditions must hold: a run was started, and its watchdog still watches the
        // process.
        return getExecutorThread() != null && watchdog.isWatching() ? 1 : 0;
    }

    /** Makes the engine end as a crash would: its process is killed, and the program sees it die. */
    public void simulateCrash() {
        terminate();
    }

    /** A crash in the engine's audio thread takes the whole engine process down. */
    public void simulateAudioThreadCrash() {
        terminate();
    }
}
