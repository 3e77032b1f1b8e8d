package unnamed;

/**
 * A button with an icon that turns snapping on and off; its snap node holds the snap setting it
 * switches.
 */
public class SnapButton extends ToggleControl
{
	public static SnapButton create ()
	{
		return new SnapButton ();
	}

	protected SnapButton ()
	{
	}

	public void setIcon (final String resourceName)
	{
		// Builds a new Icon on each call and repaints to show it.
		icon = new Icon (resourceName);
		repaint ();
	}

	public Icon getIcon ()
	{
		return icon;
	}

	public void setStyle (final ButtonStyle style)
	{
		this.style = style;
		repaint ();
	}

	public void setTooltip (final String tooltip)
	{
		// Unlike the icon and the style, a new tooltip does not trigger a repaint.
		this.tooltip = tooltip;
	}

	public String getTooltip ()
	{
		return tooltip;
	}

	public StateValue<Object> getSnapNode ()
	{
		return snapNode;
	}

	/**
	 * Empty (null) until a snap setting is put in it.
	 */
	private final StateValue<Object> snapNode = new StateValue<> (null);
	private Icon icon;
	private ButtonStyle style;
	private String tooltip;
}
