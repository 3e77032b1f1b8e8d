package unnamed;

/**
 * What a labelled panel shows: its label, and the widget it makes for a context (the panel's own
 * or one of its items').
 */
public interface PanelContentModel
{
	/**
	 * Called for the panel's own context and for the context of each of its items.
	 */
	Widget createContent (ViewContext context);

	String getLabel ();
}
