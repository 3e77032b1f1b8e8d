package com.drarovan.flt.packaging.manager;

import com.drarovan.flt.packaging.core.PackageId;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/** A named repository of packages to install, and what its source listed at the last update. */
public class PackageRepository {

    public static PackageRepository create(String name, RepositorySource source) {
        return new PackageRepository(name, source);
    }

    private PackageRepository(String name, RepositorySource source) {
        this.name = name;
        this.source = source;
    }

    public String getName() {
        return name;
    }

    public RepositorySource getSource() {
        return source;
    }

    /** The packages the source listed at the last update; none before the first. */
    public synchronized List<PackageId> getPackageIds() {
        // Never modified, only replaced as a whole, so a caller keeps a consistent list across
        // updates.
        return packageIds;
    }

    /** Reads the source's index again. */
    public void update() throws IOException {
        // The source is read outside the lock. If it throws, the previous list stays.
        List<PackageId> ids = Collections.unmodifiableList(source.getPackageIds());
        synchronized (this) {
            packageIds = ids;
        }
    }

    @Override
    public String toString() {
        return name + " (" + source.getLocation() + ")";
    }

    private final String name;
    private final RepositorySource source;
    private List<PackageId> packageIds = Collections.emptyList();
}
