package com.drarovan.flt.prefs;

import java.io.File;
import unnamed.DocumentSource;

/**
 * A recently opened project, as the preferences remember it ("recent.project.n" = its path).
 */
public class RecentProject {
   private final File file;

   RecentProject(File file) {
      this.file = file;
   }

   public DocumentSource getLocation() {
      // A new source on every call, always for the same file.
      return new DocumentSource(file);
   }
}
