package unnamed;

import java.io.File;

/**
 * Finds the audio engine executable: the one named by -DengineExecutable, else the one shipped in
 * the program's directory (the 64-bit one in its "x64" folder). On Windows the file ends in ".exe".
 */
public final class EngineLocator {
   private static final String NAME = "drarovan-engine";

   private EngineLocator() {
   }

   public static File getEngineFile(boolean is64Bit) {
      final String property = System.getProperty("engineExecutable");
      // An empty property counts as unset and falls through to the program directory.
      if (property != null && !property.isEmpty()) {
         return new File(property);
      }
      // The program directory is taken to be the working directory (user.dir).
      File dir = new File(System.getProperty("user.dir"));
      if (is64Bit) {
         dir = new File(dir, "x64");
      }
      return new File(dir, ObjectUtils.isWindows() ? NAME + ".exe" : NAME);
   }
}
