package unnamed;

import com.drarovan.ramona.core.CoreBinding;

import java.util.List;

/**
 * Class descriptors of the module widgets and of the module rack's detail and toggle widgets
 * (ModuleWidget and its subclasses, ModuleRackDetailWidget, ModuleRackToggleWidget). Their setup
 * comes under two sets of names, chained onto the phases: define, then init; defineMembers(List),
 * then init(List); finishDefinition, then reset. Instances come from createCoreBinding, which the
 * generated classes also name createBinding; they hand the same new object out as createNode,
 * createModel, createTaskNode, createComponent and createComponentNode.
 */
public abstract class ToggleWidgetBase extends ClassDescriptor
{
	protected ToggleWidgetBase (final String name, final int id)
	{
		super (name, id);
	}

	/**
	 * Final, so every read runs define, then init, then ClassDescriptor.beginRead. An override
	 * that does not call super breaks the chain.
	 */
	@Override
	protected final void beginRead ()
	{
		define ();
	}

	public void define ()
	{
		init ();
	}

	public void init ()
	{
		super.beginRead ();
	}

	@Override
	protected final void declareProperties (final List members)
	{
		// Runs defineMembers, then init(members), then the inherited declareProperties. An
		// override must call super or members go undeclared.
		defineMembers (members);
	}

	protected void defineMembers (final List members)
	{
		init (members);
	}

	protected void init (final List members)
	{
		super.declareProperties (members);
	}

	@Override
	protected final void endRead ()
	{
		// Runs finishDefinition, then reset, then ClassDescriptor.endRead. Each step must call
		// super to reach the next.
		finishDefinition ();
	}

	public void finishDefinition ()
	{
		reset ();
	}

	public void reset ()
	{
		super.endRead ();
	}

	/**
	 * All the create methods below end in super.createBinding, so each call makes a new object.
	 */
	@Override
	protected CoreBinding createBinding ()
	{
		return createCoreBinding ();
	}

	protected CoreBinding createCoreBinding ()
	{
		return createModel ();
	}

	protected ModelBase createModel ()
	{
		// Throws ClassCastException if the inherited binding is not a ModelBase.
		return (ModelBase) super.createBinding ();
	}

	protected ModelBase createNode ()
	{
		return createModel ();
	}

	protected ModelBase createTaskNode ()
	{
		return createModel ();
	}

	protected ComponentNode createComponent ()
	{
		// Throws if the model is not a ComponentNode.
		return (ComponentNode) createModel ();
	}

	protected ComponentNode createComponentNode ()
	{
		return createComponent ();
	}

	/** Whether the class is offered in a class browser. */
	public boolean isBrowsable ()
	{
		return true;
	}

	/** Whether the class stands at the root of its class tree. */
	public boolean isRoot ()
	{
		return true;
	}

	/** What resolves the class's model class in expressions; none unless the class has one. */
	protected ComponentHelper createComponentHelper ()
	{
		// null unless a subclass overrides this.
		return null;
	}
}
