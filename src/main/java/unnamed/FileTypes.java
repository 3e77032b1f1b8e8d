package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The file types the program knows. register() enters them once at start; forFileName finds the
 * type of a file from its name.
 */
public final class FileTypes {
   private static final List<FileType> types = new ArrayList<>();

   private FileTypes() {
   }

   public static synchronized void register() {
      // A second call returns early, so types are never entered twice.
      if (!types.isEmpty()) {
         return;
      }
      Collections.addAll(types, FxpFileType.getInstance(), FxbFileType.getInstance(),
            DevicePresetFileType.getInstance(), DeviceMappingFileType.getInstance());
   }

   /** The registered type of a file of this name; null for an unknown one. */
   public static synchronized FileType forFileName(String fileName) {
      // The first match in registration order wins; before register() every name gives null.
      for (FileType type : types) {
         if (type.matches(fileName)) {
            return type;
         }
      }
      return null;
   }
}
