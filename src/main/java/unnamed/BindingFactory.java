package unnamed;

import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.RootState;

/**
 * First level of the generated object classes below CoreBinding (the first commit also calls it
 * SettingsNode and AbstractUpdater). Each level pairs with a level of the class descriptors; the
 * generated accessors return an object as its level's type.
 */
public abstract class BindingFactory extends CoreBinding
{
	protected BindingFactory ()
	{
	}

	/** Binds an editor's model to the value it edits. */
	public static void bind (final com.drarovan.ramona.core.EditorModel model, final com.drarovan.ramona.core.TypedValue value, final boolean readOnly, final boolean live)
	{
		model.setSource (value, readOnly, live);
	}

	/**
	 * Makes target follow source: it takes source's value now and on every change.
	 */
	public static <T> void bind (final StateValue<T> target, final StateValue<T> source)
	{
		target.setValue (source.getValue ());
		// Each event makes target reread source's current value; the event itself is not used.
		source.addListener (event -> target.setValue (source.getValue ()));
	}

	/**
	 * True on the thread that works on the model of this object's tree, and on any thread while the
	 * tree has no root state.
	 */
	public boolean isOnOwnerThread ()
	{
		CoreBinding root = this;
		// The root state is looked up only on the top of the tree.
		while (root.getParent () != null)
			root = root.getParent ();
		final RootState state = RootState.of (root);
		return state == null || state.isModelThread ();
	}

	/** The values' reset under its other generated name. */
	public void resetState ()
	{
		reset ();
	}

	/**
	 * Returns every value of this object that its class gives a default back to that default.
	 */
	public void reset ()
	{
		final ModelClass type = getModelClass ();
		// An object without a class has nothing to reset.
		if (type == null)
			return;
		for (final Object property : type.getValueProperties ())
		{
			// Properties without a default keep their values.
			if (property instanceof DefaultedProperty)
				((DefaultedProperty) property).applyDefault (this);
		}
	}

	/**
	 * The parameter that a property of this object is routed through, or null: a routed property
	 * is set through its parameter (which may refuse it) instead of directly.
	 */
	public Parameter2 findParameter (final String propertyName)
	{
		// The map is created lazily, so until the first routeParameter no property is routed.
		return parameters == null ? null : (Parameter2) parameters.get (propertyName);
	}

	/**
	 * Routes the property through parameter from now on (null ends the routing).
	 */
	public void routeParameter (final String propertyName, final Parameter2 parameter)
	{
		if (parameters == null)
			parameters = new java.util.HashMap ();
		if (parameter == null)
			parameters.remove (propertyName);
		else
			parameters.put (propertyName, parameter);
	}

	private java.util.Map parameters;

	/**
	 * Attaches this object below parent, held by association; (null, null) detaches it.
	 */
	public void attach (final Association association, final CoreBinding parent)
	{
		// Only both null detaches; a single null goes to attach.
		if (association == null && parent == null)
			editParentLink ().detach ();
		else
			editParentLink ().attach (association, parent);
	}

	/**
	 * Takes child in below this object: a child that nothing attached yet gets this object as its
	 * parent.
	 */
	protected void adoptChild (final CoreBinding child)
	{
		// A child that is already attached stays where it is. A new child is attached without an
		// association.
		if (child.getParent () == null)
			child.editParentLink ().attach (null, this);
	}

	/**
	 * Draws label in the style's font and colour.
	 */
	public static void apply (final TextLabel label, final LabelStyle style)
	{
		style.applyTo (label);
	}

	/**
	 * Makes label show text.
	 */
	public static void apply (final TextLabel label, final String text)
	{
		label.setText (text);
	}
}
