package unnamed;

/**
 * Class descriptors of the windows (ModuleRackWindow), whose objects are the windows' panels.
 * Their setup is ToggleWidgetBase's define / defineMembers(List) / finishDefinition, and their
 * instances come from createCoreBinding; the generated classes hand the same new panel out as
 * createModel, createComponentNode, createViewNode, createTemplateFactory and createPanel.
 */
public abstract class WindowBase extends ToggleWidgetBase implements TemplateFactoryType
{
	protected WindowBase (final String name, final int id)
	{
		super (name, id);
	}

	@Override
	protected ModelBase createModel ()
	{
		// createModel, createComponentNode and createViewNode chain down to a single createPanel
		// call.
		return createComponentNode ();
	}

	@Override
	protected ComponentNode createComponentNode ()
	{
		return createViewNode ();
	}

	protected ViewNode createViewNode ()
	{
		return createPanel ();
	}

	protected TemplateFactory createTemplateFactory ()
	{
		// Calls createPanel directly, so it returns whatever a fresh createPanel call makes.
		return createPanel ();
	}

	protected abstract PanelBase createPanel ();
}
