package unnamed;

import java.io.File;
import java.io.IOException;

/**
 * The state a document's undo-history directory was left in. A document whose undo manager was
 * disposed (the document closed normally) leaves the "should-delete" marker; a crash leaves none.
 */
public class DocumentState {
   private final boolean closedCleanly;

   private DocumentState(boolean closedCleanly) {
      this.closedCleanly = closedCleanly;
   }

   /** Reads the state of an undo-history directory; an IOException when it is not one. */
   public static DocumentState read(File historyDir) throws IOException {
      // The app-version file marks an undo-history folder. Without it the folder is rejected, not
      // read as a crash.
      if (!new File(historyDir, "app-version").isFile()) {
         throw new IOException("Not an undo history directory: " + historyDir);
      }
      // A missing should-delete marker means the document did not close normally.
      return new DocumentState(new File(historyDir, "should-delete").isFile());
   }

   public boolean wasClosedCleanly() {
      return closedCleanly;
   }
}
