package unnamed;

/**
 * A node that makes an item panel (a device chain entry, a popup, a window's tool panel). A
 * window-scoped one is shown by its window, the others by the panel they sit in.
 */
public interface TemplateFactory extends BindingHost
{
	boolean isWindowScoped();

	/** Closes the item; its item manager is told it was removed. */
	void close();
}
