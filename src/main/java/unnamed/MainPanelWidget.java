/*
 * Abstract root class of the main panels, named "float_main_panel_widget", defined from the
 * registry's base dependencies and filed under "core/main_panels". Subclasses pass their own name
 * and value to the protected constructor and override define.
 */
package unnamed;

import java.util.List;

public class MainPanelWidget extends ViewFactory {

    public MainPanelWidget() {
        super("float_main_panel_widget", 0);
    }

    protected MainPanelWidget(String name, int something) {
        super(name, something);
    }

    @Override
    public void define() {
        defineFrom(ServiceRegistry.getBaseDependencies());
    }

    @Override
    protected void defineFrom(List constructors) {
        super.defineFrom(constructors);
    }

    @Override
    public void finishDefinition() {
        super.finishDefinition();
    }

    @Override
    public boolean isAbstract() {
        return true;
    }

    @Override
    public String getCategoryPath() {
        return "core/main_panels";
    }
}
