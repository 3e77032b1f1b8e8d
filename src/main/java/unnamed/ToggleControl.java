/*
 * A node that flips its node's boolean value on click unless it is a placeholder; setFlat
 * repaints, and a preferred size hint overrides the inherited preferred size.
 */
package unnamed;

/**
 * An on/off control; a placeholder one only takes up its place.
 */
public class ToggleControl extends ComponentNode
{
	public static ToggleControl create ()
	{
		return new ToggleControl ();
	}

	protected ToggleControl ()
	{
	}

	public void setPlaceholder (final boolean placeholder)
	{
		this.placeholder = placeholder;
	}

	public boolean isPlaceholder ()
	{
		return placeholder;
	}

	public void setFlat (final boolean flat)
	{
		this.flat = flat;
		repaint ();
	}

	public void setMinimumSize (final LayoutHint size)
	{
		minimumSize = size;
	}

	public void setPreferredSize (final LayoutHint size)
	{
		preferredSize = size;
	}

	@Override
	public int getPreferredWidth ()
	{
		return preferredSize != null ? (int) preferredSize.getHeight () : super.getPreferredWidth ();
	}

	@Override
	public int getPreferredHeight ()
	{
		// Without a hint the superclass's preferred height applies.
		return preferredSize != null ? (int) preferredSize.getHeight () : super.getPreferredHeight ();
	}

	/**
	 * The user clicked the control: a real one switches its value.
	 */
	public void click ()
	{
		// Boolean.TRUE.equals treats null as off, so a null or false value becomes true and only
		// true becomes false; a placeholder ignores the click.
		if (!placeholder)
			getNode ().setValue (!Boolean.TRUE.equals (getNode ().getValue ()));
	}

	private boolean placeholder;
	private boolean flat;
	private LayoutHint minimumSize;
	private LayoutHint preferredSize;
}
