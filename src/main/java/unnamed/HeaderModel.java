package unnamed;

import com.drarovan.ramona.core.CoreBinding;

/** An instance of onset_occurrence (OnsetOccurrenceEvent): the header of the event. */
public class HeaderModel extends CoreBinding {
    @Override
    public ModelClass getModelClass() {
        // The class is fetched from the registry on every call, not cached here.
        return ServiceRegistry.getOnsetOccurrenceEvent();
    }
}
