package unnamed;

import com.drarovan.ramona.core.CoreBinding;

import java.util.List;

/**
 * Class descriptors of the windows (ModuleRackWindow), whose objects are the windows' panels.
 * Their setup is named define / defineMembers(List) / finishDefinition, and their instances come
 * from createCoreBinding; the generated classes hand the same new panel out as createModel,
 * createComponentNode, createViewNode, createTemplateFactory and createPanel.
 */
public abstract class WindowBase extends ClassDescriptor implements TemplateFactoryType
{
	protected WindowBase (final String name, final int id)
	{
		super (name, id);
	}

	@Override
	protected final void beginRead ()
	{
		define ();
	}

	public void define ()
	{
		super.beginRead ();
	}

	@Override
	protected final void declareProperties (final List members)
	{
		defineMembers (members);
	}

	protected void defineMembers (final List members)
	{
		super.declareProperties (members);
	}

	@Override
	protected final void endRead ()
	{
		finishDefinition ();
	}

	public void finishDefinition ()
	{
		super.endRead ();
	}

	@Override
	protected final CoreBinding createBinding ()
	{
		return createCoreBinding ();
	}

	protected CoreBinding createCoreBinding ()
	{
		return createModel ();
	}

	protected ModelBase createModel ()
	{
		return createComponentNode ();
	}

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
		return createPanel ();
	}

	protected abstract PanelBase createPanel ();
}
