/*
 * Registers the module rack window type. Its members come from ServiceRegistry, plus one
 * ModuleRackType property that getType exposes, and every create method returns a new
 * ModuleRackPanel.
 */
package unnamed;

import com.drarovan.ramona.core.CoreBinding;

import java.util.List;

public class ModuleRackWindow extends WindowBase
{
    public ModuleRackWindow()
    {
        super("module_rack_window", 0);
    }


	@Override
	public void define()
	{
        defineMembers(ServiceRegistry.getWindowMembers());
	}


    /**
     * The base members are defined first; the property is then created, added with the same host
     * objects and initialized. getType returns null until this has run.
     */
    @Override
	protected void defineMembers(final List hostObjects)
	{
		super.defineMembers(hostObjects);

		this.type=createType();
		addProperty(this.type, hostObjects);
		this.type.init();
	}


	@Override
	public void finishDefinition()
	{
		super.finishDefinition();
	}


    protected ModuleRackPanel createWindow()
   {
		return new ModuleRackPanel();
   }


	@Override
	public String getCategoryPath() {
		return "core/device";
	}


	public final ModuleRackType getType()
	{
		return type;
	}


    protected ModuleRackType createType()
    {
        return new ModuleRackType();
    }


	@Override
	protected PanelBase createPanel() {
		return createWindow();
	}

	@Override
	protected TemplateFactory createTemplateFactory() {
		return createWindow();
	}

	@Override
	protected ViewNode createViewNode() {
		return createWindow();
	}

	@Override
	protected ComponentNode createComponentNode() {
		return createWindow();
	}

	@Override
	protected ModelBase createModel() {
		return createWindow();
	}

	@Override
	protected CoreBinding createCoreBinding() {
		return createWindow();
	}

	/**
	 * Set once in defineMembers.
	 */
	private ModuleRackType type;
}
