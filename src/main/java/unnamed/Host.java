package unnamed;

/** An instance of icon_widget (IconWidget). */
public class Host extends AbstractParameter2 {
    @Override
    public ModelClass getModelClass() {
        return ServiceRegistry.getIconWidget();
    }
}
