package unnamed;

/**
 * Shows a clip's panel at its preferred size, placed by its alignment.
 */
public class PanelWidget extends Layout
{
	/**
	 * Builds a widget with panel as its content.
	 */
	public static PanelWidget create (final BindingHost panel)
	{
		final PanelWidget widget = new PanelWidget ();
		widget.setContent (panel);
		return widget;
	}

	protected PanelWidget ()
	{
	}
}
