/*
 * Type for the rack widget, registered as module_toggle_widget under core/device and hidden from
 * browsing. Its members come from ServiceRegistry, and the component node, model and core binding
 * factories each return a new ModuleRackWidget.
 */
package unnamed;

import com.drarovan.ramona.core.CoreBinding;

import java.util.List;

public class ModuleToggleWidget extends ModuleWidget
{
    public ModuleToggleWidget()
    {
        super("module_toggle_widget", 0);
    }


	@Override
	public void define()
	{
        defineMembers(ServiceRegistry.getModuleToggleWidgetMembers());
	}


    @Override
	protected void defineMembers(final List hostObjects)
	{
		super.defineMembers(hostObjects);
	}


	@Override
	public void finishDefinition()
	{
		super.finishDefinition();
	}


    /**
     * Returns an uninitialized widget; ModuleRackWidget.create is the path that also attaches a
     * host.
     */
    protected ModuleRackWidget createWidget()
   {
		return new ModuleRackWidget();
   }


	@Override
	public boolean isBrowsable() {
		return false;
	}

	@Override
	public String getCategoryPath() {
		return "core/device";
	}


	@Override
	protected ComponentNode createComponentNode() {
		return createWidget();
	}


	@Override
	protected ModelBase createModel() {
		return createWidget();
	}


	@Override
	protected CoreBinding createCoreBinding() {
		return createWidget();
	}

}
