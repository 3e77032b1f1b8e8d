package unnamed;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Checks a file before it is opened, so that a missing or unreadable file is reported by name
 * rather than failing somewhere in the reader.
 */
public final class FileValidator {
   private FileValidator() {
   }

   public static void check(File file) throws IOException {
      // Checked in this order so the message names the first problem: missing, then not a regular
      // file, then unreadable.
      if (!file.exists()) {
         throw new FileNotFoundException("File not found: " + file);
      }
      if (!file.isFile()) {
         throw new IOException("Not a file: " + file);
      }
      if (!file.canRead()) {
         throw new IOException("File cannot be read: " + file);
      }
   }
}
