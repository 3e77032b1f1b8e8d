package unnamed;

import com.drarovan.flt.document.file.DocumentFile;

/**
 * The length of a file's content: in beats for the program's documents and clips, in seconds for
 * audio files (fromAudioFile).
 */
public class FileLength {
   private final DocumentFile file;
   private final double duration;
   private final boolean fromAudioFile;

   /**
    * duration is in seconds when fromAudioFile is true, otherwise in beats; check the flag before
    * comparing lengths.
    */
   public FileLength(DocumentFile file, double duration, boolean fromAudioFile) {
      this.file = file;
      this.duration = duration;
      this.fromAudioFile = fromAudioFile;
   }

   public DocumentFile getFile() {
      return file;
   }

   public double getDuration() {
      return duration;
   }

   public boolean isFromAudioFile() {
      return fromAudioFile;
   }
}
