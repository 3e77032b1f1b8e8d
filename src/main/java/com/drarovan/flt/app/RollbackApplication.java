package com.drarovan.flt.app;

import com.drarovan.flt.packaging.manager.DirectoryPackageSource;

import java.io.File;
import java.io.IOException;

/**
 * The --rollback-built-package mode: "REPOSITORY". Undoes the last --build-packages run into that
 * repository directory: removes the packages it built, puts back the ones it replaced and
 * restores the index.
 */
public class RollbackApplication {

    public RollbackApplication(String[] args) {
        this.args = args;
    }

    public void run() throws IOException {
        // Exactly one argument, the repository directory; any other count is a usage error.
        if (args.length != 1) {
            throw new IllegalArgumentException("Usage: --rollback-built-package REPOSITORY");
        }
        File directory = new File(args[0]);
        // False means there was no build to undo, and is reported as an I/O failure.
        if (!new DirectoryPackageSource(directory).rollbackLastBuild()) {
            throw new IOException("No package build to roll back in " + directory);
        }
        System.out.println("Rolled back the last package build in " + directory.getPath());
    }

    private final String[] args;
}
