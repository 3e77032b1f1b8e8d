package unnamed;

import com.drarovan.flt.packaging.manager.ManagedPackage;
import com.drarovan.flt.packaging.manager.PackageManager;

/** The application's package manager, and which packages its licence lets the user install. */
public interface PackageManagerProvider {

    PackageManager getPackageManager();

    /**
     * Checked before installing; when false, reportUnauthorizedPackage is the path that tells the
     * user.
     */
    boolean isAuthorized(ManagedPackage pkg);

    /** Tells the user that the licence does not cover the package. */
    void reportUnauthorizedPackage(ManagedPackage pkg);
}
