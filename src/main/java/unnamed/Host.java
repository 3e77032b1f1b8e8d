package unnamed;

import com.drarovan.ramona.core.CoreBinding;

/** An instance of icon_widget (IconWidget). */
public class Host extends CoreBinding {
    @Override
    public ModelClass getModelClass() {
        return ServiceRegistry.getIconWidget();
    }
}
