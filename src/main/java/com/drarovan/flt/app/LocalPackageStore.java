package com.drarovan.flt.app;

import java.io.File;

/**
 * The installed packs on this machine: the versioned folder ("…/1.0") the package manager installs
 * packs into. Moving the packs (InstalledPacksDirUpdateTask) hands the manager a new store.
 */
public class LocalPackageStore {

   /**
    * Fixed for the store's life. A new folder means a new store, not a changed one.
    */
   private final File directory;

   public LocalPackageStore(final File directory) {
      this.directory = directory;
   }

   public File getDirectory() {
      return directory;
   }
}
