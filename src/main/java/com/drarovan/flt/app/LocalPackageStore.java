package com.drarovan.flt.app;

import java.io.File;

/** The installed packs directory ("1.0") the package manager installs into. */
public class LocalPackageStore {

    public LocalPackageStore(File directory) {
        this.directory = directory;
    }

    public File getDirectory() {
        return directory;
    }

    private final File directory;
}
