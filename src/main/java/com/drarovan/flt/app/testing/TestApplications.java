package com.drarovan.flt.app.testing;

import com.drarovan.flt.app.FloatMainApplication;

import java.io.File;

/**
 * Makes the application of the -t mode for a test directory.
 */
public final class TestApplications {
    private TestApplications() {
    }

    /**
     * The test of DIR: its engine test cases, or with a script the script under DIR/scripts. A
     * script that is named but not there is a test taken off the list (TestScriptException).
     */
    public static EngineTestRunner create(final String[] args, final File testDir, final File script, final boolean headless,
            final boolean testEngine, final boolean manualConnect, final boolean noTimeouts) throws TestScriptException {
        // Checked before any setup, so a missing script fails without touching the environment or
        // platform. A null script means the engine test cases are run.
        if (script != null && !script.isFile()) {
            throw new TestScriptException();
        }
        // main() starts this mode without the environment and platform: the application needs both.
        FloatMainApplication.setUpEnvironment();
        FloatMainApplication.setUpPlatform();
        return new EngineTestRunner(args, testDir, script, headless, testEngine, manualConnect, noTimeouts);
    }
}
