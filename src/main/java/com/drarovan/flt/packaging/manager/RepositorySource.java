package com.drarovan.flt.packaging.manager;

import com.drarovan.flt.packaging.core.PackageId;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Where a repository's packages come from: a place holding the package files and their index
 * ("packages.json", as DirectoryPackageSource writes it).
 */
public interface RepositorySource {

    /** The directory or URL the packages are read from. */
    String getLocation();

    /** The packages the index lists. */
    List<PackageId> getPackageIds() throws IOException;

    /** Copies the file of a listed package to target. */
    void fetch(PackageId id, File target) throws IOException;
}
