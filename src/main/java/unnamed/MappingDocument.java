package unnamed;

import com.drarovan.flt.document.core.master.device.ControllerDocument;
import com.drarovan.flt.prefs.ControllerSettings;
import com.drarovan.ramona.core.CoreBinding;

/**
 * The document a controller's mapping file holds: the settings of a controller set-up, written
 * with the DocumentWriter.
 */
public class MappingDocument extends CoreBinding {
   private final ControllerSettings settings;

   private MappingDocument(ControllerSettings settings) {
      this.settings = settings;
   }

   /**
    * Only the document's settings are kept; the document itself is not referenced afterwards.
    */
   public static MappingDocument create(ControllerDocument document) {
      return new MappingDocument(document.getSettings());
   }
}
