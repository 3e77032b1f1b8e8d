package unnamed;

import com.drarovan.ramona.core.CoreBinding;

/**
 * An instance of the "float_document" class (FloatDocument.createPanelModel). Only what the class
 * descriptor needs is here; the live document's members come with the live document.
 */
public class FloatDocumentModel extends CoreBinding {
    @Override
    public ModelClass getModelClass() {
        return ServiceRegistry.getFloatDocument();
    }
}
