package unnamed;

/**
 * A panel around a value control, with an optional title, that can fill its height and scroll;
 * its editor edits the control's value over a time range.
 */
public class ControlPanel extends ComponentNode
{
	public static ControlPanel wrap (final ControlBuilder builder)
	{
		final ControlPanel panel = new ControlPanel ();
		panel.setContent (builder);
		return panel;
	}

	protected ControlPanel ()
	{
	}

	public void setTitleVisible (final boolean titleVisible)
	{
		// Only stored; the title shows unless this turns it off.
		this.titleVisible = titleVisible;
	}

	public void setFillHeight (final boolean fillHeight)
	{
		this.fillHeight = fillHeight;
	}

	public ValueEditor getEditor ()
	{
		return editor;
	}

	/**
	 * Each panel owns one editor from creation.
	 */
	private final ValueEditor editor = new ValueEditor ();
	private boolean titleVisible = true;
	private boolean fillHeight;
}
