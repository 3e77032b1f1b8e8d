/*
 * Registers the type for rack devices as module_rack_toggles_widget under core/device, hidden from
 * browsing. Its members come from ServiceRegistry, and it creates a new ModuleRackDevice for both
 * the task node and the core binding.
 */
package unnamed;

import com.drarovan.ramona.core.CoreBinding;

import java.util.List;

public class ModuleRackToggleWidget extends ToggleWidgetBase
{
    public ModuleRackToggleWidget()
    {
        super("module_rack_toggles_widget", 0);
    }


	@Override
	public void define() {
        defineMembers(ServiceRegistry.getModuleRackToggleWidgetMembers());
	}

    @Override
	protected void defineMembers(final List hostObjects) {
		super.defineMembers(hostObjects);
	}

	@Override
	public void finishDefinition() {
		super.finishDefinition();
	}

    @Override
	public boolean isBrowsable() {
		return false;
	}


	@Override
	public String getCategoryPath() {
		return "core/device";
	}

    protected ModuleRackDevice createDevice()
    {
        return new ModuleRackDevice();
    }

	@Override
	protected ModelBase createTaskNode() {
		return createDevice();
	}

	@Override
	protected CoreBinding createCoreBinding() {
		return createDevice();
	}

}
