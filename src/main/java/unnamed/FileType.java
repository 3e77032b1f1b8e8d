package unnamed;

/**
 * A kind of file the program reads, known by its name and file extension (without the dot).
 */
public abstract class FileType {
   private final String name;
   private final String extension;

   protected FileType(String name, String extension) {
      this.name = name;
      this.extension = extension;
   }

   public String getName() {
      return name;
   }

   public String getExtension() {
      return extension;
   }

   /** Whether a file of this name is of this type (by extension, ignoring case). */
   public boolean matches(String fileName) {
      final String suffix = "." + extension;
      // Needs at least one character before the dot: ".wav" alone does not match "wav", but
      // "a.WAV" does.
      return fileName.length() > suffix.length()
            && fileName.regionMatches(true, fileName.length() - suffix.length(), suffix, 0, suffix.length());
   }
}
