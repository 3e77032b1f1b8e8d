package com.drarovan.flt.packaging.manager;

import com.drarovan.flt.packaging.core.PackageFile;
import com.drarovan.flt.packaging.core.PackageId;
import com.drarovan.flt.packaging.core.PackageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A package as the package manager knows it: installed (its folder and info) and/or offered by a
 * repository.
 */
public class ManagedPackage {

    /**
     * installed is null while the package is not installed, and repository is null when no
     * repository offers it; either may be null, but a package the manager lists has at least one.
     */
    ManagedPackage(PackageManager manager, PackageId id, PackageFile installed, PackageRepository repository) {
        this.manager = manager;
        this.id = id;
        this.installed = installed;
        this.repository = repository;
    }

    public PackageId getId() {
        return id;
    }

    public PackageManager getManager() {
        return manager;
    }

    /** The info of the installed package; null while it is not installed. */
    public PackageInfo getInfo() {
        return installed == null ? null : installed.getInfo();
    }

    /** The installed package (its folder); null while it is not installed. */
    public PackageFile getInstalled() {
        return installed;
    }

    public boolean isInstalled() {
        return installed != null;
    }

    /** The repository offering the package, or null. */
    public PackageRepository getRepository() {
        return repository;
    }

    /** The packages that come with this one, as far as the manager knows them. */
    public List<ManagedPackage> getBundledPackages() {
        List<ManagedPackage> bundled = new ArrayList<>();
        PackageInfo info = getInfo();
        if (info != null) {
            // Empty when not installed. Bundles the manager does not know are left out, so the
            // list can be shorter than the info's bundles.
            for (PackageId bundle : info.getBundles()) {
                ManagedPackage pkg = manager.findPackage(bundle);
                if (pkg != null) {
                    bundled.add(pkg);
                }
            }
        }
        return bundled;
    }

    @Override
    public boolean equals(Object o) {
        // Only the manager (by identity) and the id are compared. An installed and an offered
        // instance with the same id are therefore equal.
        return o instanceof ManagedPackage && ((ManagedPackage) o).manager == manager
                && ((ManagedPackage) o).id.equals(id);
    }

    @Override
    public int hashCode() {
        // The id alone is enough, since equal packages always have equal ids.
        return id.hashCode();
    }

    @Override
    public String toString() {
        return id.toString();
    }

    private final PackageManager manager;
    private final PackageId id;
    private final PackageFile installed;
    private final PackageRepository repository;
}
