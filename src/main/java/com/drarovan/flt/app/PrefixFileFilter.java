/*
 * Filename filter that accepts names starting with the name of the directory given at construction
 * and ignores the dir passed to accept; with a directory named "Packs", "Packs-old" passes and
 * "old" does not.
 */
package com.drarovan.flt.app;

import java.io.File;
import java.io.FilenameFilter;

class PrefixFileFilter implements FilenameFilter {

   final FloatMainApplication application;
   final File dir;

   PrefixFileFilter(final FloatMainApplication application, final File dir) {
      super();
      this.application = application;
      this.dir = dir;
   }

   @Override
   public boolean accept(final File dir, final String name) {
      return name.startsWith(this.dir.getName());
   }

}
