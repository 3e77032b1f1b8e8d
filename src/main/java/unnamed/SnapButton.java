package unnamed;

/**
 * A button with an icon that turns snapping on and off; its snap node holds the snap setting it
 * switches.
 */
public class SnapButton extends ComponentNode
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
		return preferredSize != null ? (int) preferredSize.getHeight () : super.getPreferredHeight ();
	}

	public void setTooltip (final String tooltip)
	{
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
	 * The user clicked the button: snapping is switched.
	 */
	public void click ()
	{
		if (snapNode.getValue () instanceof SnapSetting)
		{
			final StateValue<Boolean> enabled = ((SnapSetting) snapNode.getValue ()).getEnabled ();
			enabled.setValue (!Boolean.TRUE.equals (enabled.getValue ()));
		}
	}

	private final StateValue<Object> snapNode = new StateValue<> (null);
	private Icon icon;
	private ButtonStyle style;
	private LayoutHint minimumSize;
	private LayoutHint preferredSize;
	private String tooltip;
}
