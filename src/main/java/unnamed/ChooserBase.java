package unnamed;

import com.drarovan.ramona.core.Asserts;

/**
 * A view that lets the user choose a value, bound to the model it edits. Its nodes hold the chosen
 * value (mode), and whether the value's target has clip automation (chooser), additive modulation
 * (value) and multiplicative modulation (row); the icons of the three modes follow them. Active,
 * selected and focus changes call the matching hooks.
 */
public abstract class ChooserBase extends ComponentNode
{
	/**
	 * What the items of a chooser show.
	 */
	public enum DisplayMode
	{
		ICONS_ONLY,
		LABELS_ONLY,
		ICONS_AND_LABELS
	}

	protected ChooserBase ()
	{
	}

	protected void initChooser ()
	{
		// Setup must come before finishCreation. This is checked only when assertions are enabled.
		assert Asserts.check (!created);
	}

	protected void finishCreation ()
	{
		created = true;
	}

	@Override
	public boolean isValid ()
	{
		// Until finishCreation runs, the chooser is invalid whatever the base says.
		return created && super.isValid ();
	}

	/**
	 * The model the chooser is bound to.
	 */
	protected void bindSource (final Object sourceModel)
	{
		this.sourceModel = sourceModel;
	}

	public Object getSourceModel ()
	{
		return sourceModel;
	}

	/**
	 * Binds node and model both ways: node takes model's value now, and a change of either is
	 * passed to the other.
	 */
	protected <T> void attach (final StateValue<T> node, final StateValue<T> model)
	{
		// The value is copied before the listeners are added, so this first copy is not passed
		// back to the model.
		node.setValue (model.getValue ());
		model.addListener (event -> node.setValue (model.getValue ()));
		node.addListener (event -> model.setValue (node.getValue ()));
	}

	/**
	 * Shows node as the chooser's content.
	 */
	protected void addDevice (final BindingHost node)
	{
		// The new node is appended after the existing nodes.
		addNode (getNodes ().size (), node);
	}

	public StateValue<Object> getModeNode ()
	{
		return modeNode;
	}

	public StateValue<Object> getChooserNode ()
	{
		return chooserNode;
	}

	public StateValue<Object> getValueNode ()
	{
		return valueNode;
	}

	public StateValue<Object> getRowNode ()
	{
		return rowNode;
	}

	/**
	 * The value chosen.
	 */
	public Object getRawValue ()
	{
		return modeNode.getValue ();
	}

	/**
	 * The theme the chooser is drawn with.
	 */
	public ThemeSource getThemeSpec ()
	{
		// The theme is looked up on every call and not cached.
		return Services.instance ().getProvider ().getDisplayTheme ();
	}

	/** True while the target has clip automation. */
	public boolean isEnabled ()
	{
		// Only Boolean.TRUE counts, and null or any other value reads as false. The same holds for
		// the two modulation checks below.
		return Boolean.TRUE.equals (chooserNode.getValue ());
	}

	public boolean hasAddModulation ()
	{
		return Boolean.TRUE.equals (valueNode.getValue ());
	}

	public boolean hasMultiplyModulation ()
	{
		return Boolean.TRUE.equals (rowNode.getValue ());
	}

	// the icons of the three modes

	public void setIcon (final String resourceName)
	{
		preferredIcon = new Icon (resourceName);
		repaint ();
	}

	public void setAddIcon (final String resourceName)
	{
		additiveIcon = new Icon (resourceName);
		repaint ();
	}

	public void setMultiplyIcon (final String resourceName)
	{
		multiplicativeIcon = new Icon (resourceName);
		repaint ();
	}

	public Icon getPreferredIcon ()
	{
		return preferredIcon;
	}

	public Icon getAdditiveIcon ()
	{
		return additiveIcon;
	}

	public Icon getMultiplicativeIcon ()
	{
		return multiplicativeIcon;
	}

	// state

	public void setActive (final boolean active)
	{
		// The hook runs only on a real change, so setting the same state twice repaints once.
		if (this.active != active)
		{
			this.active = active;
			onActiveChanged (active);
		}
	}

	public void setSelected (final boolean selected)
	{
		if (this.selected != selected)
		{
			this.selected = selected;
			onSelectedChanged (selected);
		}
	}

	public void setFocused (final boolean focused)
	{
		if (this.focused != focused)
		{
			this.focused = focused;
			onFocusChanged (focused);
		}
	}

	protected void onActiveChanged (final boolean active)
	{
		repaint ();
	}

	protected void onSelectedChanged (final boolean selected)
	{
		repaint ();
	}

	protected void onFocusChanged (final boolean focused)
	{
		repaint ();
	}

	/**
	 * Each node starts at null, which the checks above read as false.
	 */
	private final StateValue<Object> modeNode = new StateValue<> (null);
	private final StateValue<Object> chooserNode = new StateValue<> (null);
	private final StateValue<Object> valueNode = new StateValue<> (null);
	private final StateValue<Object> rowNode = new StateValue<> (null);
	private Object sourceModel;
	private Icon preferredIcon;
	private Icon additiveIcon;
	private Icon multiplicativeIcon;
	private boolean active;
	private boolean selected;
	private boolean focused;
	private boolean created;
}
