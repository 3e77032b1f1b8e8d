package unnamed;

import com.drarovan.ramona.core.CoreBinding;

/** An instance of panel (PanelDevice). */
public class PanelNode extends CoreBinding {
    @Override
    public ModelClass getModelClass() {
        // The class is asked of the registry on each call; the node keeps none of its own.
        return ServiceRegistry.getPanelDevice();
    }
}
