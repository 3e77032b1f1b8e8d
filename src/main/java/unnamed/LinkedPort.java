/*
 * A CoreBinding whose model class is whatever the service registry's SelectableNoteSource getter
 * returns.
 */
package unnamed;

import com.drarovan.ramona.core.CoreBinding;

/** An instance of selectable_note_source (SelectableNoteSource). */
public class LinkedPort extends CoreBinding {
    @Override
    public ModelClass getModelClass() {
        return ServiceRegistry.getSelectableNoteSource();
    }
}
