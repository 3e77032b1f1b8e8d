package com.drarovan.flt.app.testing;

import com.drarovan.flt.app.FloatMainApplication;

/**
 * The --test-library mode: starts the application with its library (the index is built in
 * start-up) and quits once it is up.
 */
public class LibraryTestApplication extends FloatMainApplication {
    public LibraryTestApplication(final String[] args, final boolean headless) {
        // setUp runs as the argument of super(...), which is the only way to run code before the
        // superclass constructor.
        super(setUp(args), new String[0]);
        this.headless = headless;
    }

    /** main() starts this mode without the environment and platform: the application needs both. */
    private static String[] setUp(final String[] args) {
        setUpEnvironment();
        setUpPlatform();
        return args;
    }

    @Override
    protected void initializeApplication() {
        super.initializeApplication();
        // Quits as soon as initialization returns, so the run covers start-up and nothing more.
        quit();
    }

    private final boolean headless;
}
