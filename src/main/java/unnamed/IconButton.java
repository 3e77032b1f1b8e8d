package unnamed;

/**
 * A button that shows an icon and runs its action when clicked.
 */
public class IconButton extends ViewNode
{
	public static IconButton createButton ()
	{
		return new IconButton ();
	}

	protected IconButton ()
	{
	}

	public void setIcon (final Icon icon)
	{
		this.icon = icon;
		// Changes to the look repaint. setAction does not, since nothing drawn depends on it.
		repaint ();
	}

	public Icon getIcon ()
	{
		return icon;
	}

	public void setIconColor (final ColorSwatch color)
	{
		iconColor = color;
		repaint ();
	}

	/**
	 * Where the icon sits across the button, 0 left .. 1 right.
	 */
	public void setAlignment (final float alignment)
	{
		this.alignment = alignment;
		repaint ();
	}

	public void setAction (final Runnable action)
	{
		this.action = action;
	}

	/**
	 * The user clicked the button: runs its action.
	 */
	public void click ()
	{
		// With no action set, a click does nothing.
		if (action != null)
			action.run ();
	}

	@Override
	public int getPreferredWidth ()
	{
		// Fixed at 16 pixels both ways, whatever the icon.
		return ICON_SIZE;
	}

	@Override
	public int getPreferredHeight ()
	{
		return ICON_SIZE;
	}

	private static final int ICON_SIZE = 16;

	private Icon icon;
	private ColorSwatch iconColor;
	/**
	 * Centred unless setAlignment is called.
	 */
	private float alignment = 0.5F;
	private Runnable action;
}
