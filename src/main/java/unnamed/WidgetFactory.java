package unnamed;

/**
 * Makes the widget that shows an item (or a panel's header) in the given context.
 */
public interface WidgetFactory
{
	/**
	 * The context decides where the widget is shown: item or header.
	 */
	Widget createWidget (Object context);
}
