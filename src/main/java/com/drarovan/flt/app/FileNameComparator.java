package com.drarovan.flt.app;

import java.io.File;
import java.util.Comparator;

/**
 * Orders files by name (the fallback preference files are tried in this order).
 */
class FileNameComparator implements Comparator<File> {

   final FloatMainApplication application;

   FileNameComparator(final FloatMainApplication application) {
      super();
      this.application = application;
   }

   @Override
   public int compare(final File a, final File b) {
      // Case-sensitive, by UTF-16 code unit, so "B.prefs" sorts before "a.prefs". Only the name
      // counts, not the folder.
      return a.getName().compareTo(b.getName());
   }

}
