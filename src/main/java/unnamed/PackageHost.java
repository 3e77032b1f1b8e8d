package unnamed;

import com.drarovan.flt.packaging.core.PackageFile;

import java.io.File;

/** Where content packages are installed, and installing one into a chosen directory. */
public interface PackageHost
{
    File getInstalledPacksDir();

    File getInstalledPacksDirectory();

    /** The installed package a file belongs to, or null. */
    PackageFile findPackageForFile(File file);

    /**
     * The target directory comes from the caller, not from this host's getters.
     */
    void installPackage(BindingHost host, File installedPacksDir);
}
