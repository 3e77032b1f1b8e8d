package unnamed;

/**
 * The view an element is created in: a header or track row of the arranger, or a panel.
 */
public interface ViewContext
{
	/**
	 * The model of the panel the element is shown in; null where it is not shown in a panel.
	 */
	default PanelModel getPanelModel ()
	{
		// Contexts outside a panel keep this default, so callers must handle null.
		return null;
	}
}
