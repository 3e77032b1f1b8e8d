/*
 * Windows helpers backed by the native library: opening a path or URL through a native shell call,
 * and reading the LOCALAPPDATA variable.
 */
package com.drarovan.base.platform;

public final class WindowsPlatform {
   public static boolean openPath(String path) {
      // A zero return from the native call is taken as success; showCommand is passed as 1.
      return ShellExecute(0L, "open", path, null, null, 1) == 0;
   }

   private static native int ShellExecute(long hwnd, String operation, String file, String parameters, String directory, int showCommand);

   public static String getLocalAppData() {
      // Null when the variable is not set.
      return System.getenv("LOCALAPPDATA");
   }

   static {
      Platform.ensureInitialized();
   }
}
