package com.drarovan.flt.app;

import com.drarovan.flt.packaging.core.PackageFile;
import com.drarovan.flt.packaging.manager.DirectoryPackageSource;

import java.io.File;
import java.io.IOException;

/**
 * The --build-packages mode: "REPOSITORY FOLDER...". Each folder (a package.json naming vendor,
 * name and version, and one folder per content type) is built into a package file in the
 * repository directory and listed in its index, as one build that --rollback-built-package can
 * undo. A build that fails part way is undone at once.
 */
public class PackageBuilder {

    public PackageBuilder(String[] args) {
        this.args = args;
    }

    public void run() throws IOException {
        // Needs the repository and at least one folder.
        if (args.length < 2) {
            throw new IllegalArgumentException("Usage: --build-packages REPOSITORY FOLDER...");
        }
        DirectoryPackageSource repository = new DirectoryPackageSource(new File(args[0]));
        // All folders go into one build, so a rollback undoes them together.
        DirectoryPackageSource.Build build = repository.beginBuild();
        try {
            for (int i = 1; i < args.length; i++) {
                PackageFile pkg = build.add(new File(args[i]));
                System.out.println("Built " + pkg.getInfo().getId() + ": " + pkg.getFile().getPath());
            }
        } catch (IOException | RuntimeException e) {
            repository.rollbackLastBuild();
            throw e;
        }
    }

    private final String[] args;
}
