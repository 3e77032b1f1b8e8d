/*
 * Base widget type, registered as module_widget under core/device, that takes its members from
 * ServiceRegistry and resolves its model class through a ModuleWidgetHelper. The protected
 * constructor lets subtypes register under their own name and flags.
 */
package unnamed;

import java.util.List;

public class ModuleWidget extends ToggleWidgetBase
{
    public ModuleWidget()
    {
        super("module_widget", 0);
    }

    protected ModuleWidget(final String name, final int flags)
    {
        super(name, flags);
    }


	@Override
	public void define()
	{
        defineMembers(ServiceRegistry.getModuleWidgetMembers());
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

	@Override
	public String getCategoryPath() {
		return "core/device";
	}


	@Override
	protected ComponentHelper createComponentHelper() {
		return createHelper();
	}


    protected ModuleWidgetHelper createHelper() {
		return new ModuleWidgetHelper();
	}

	}
