package com.drarovan.flt.app;

/** FloatMainApplication's environment (its log file) may be set up once per JVM: the tests share it. */
public final class AppEnvironment {
    private static boolean ready;

    private AppEnvironment() {
    }

    /**
     * Synchronized, so test classes running in parallel cannot both set up the shared log file.
     */
    public static synchronized void ensure() {
        if (!ready) {
            FloatMainApplication.setUpEnvironment();
            ready = true;
        }
    }
}
