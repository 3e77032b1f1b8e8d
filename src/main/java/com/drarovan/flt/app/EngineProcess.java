package com.drarovan.flt.app;

import org.apache.commons.exec.DefaultExecutor;
import org.apache.commons.exec.ExecuteWatchdog;

/** Runs the audio engine as a child process (commons-exec) that the program can end at any time. */
public class EngineProcess extends DefaultExecutor {

    private final ExecuteWatchdog watchdog = new ExecuteWatchdog(ExecuteWatchdog.INFINITE_TIMEOUT);

    @SuppressWarnings("deprecation")
    public EngineProcess() {
        setWatchdog(watchdog);
    }

    /** Kills the engine process if it is running. */
    public void terminate() {
        watchdog.destroyProcess();
    }
}
