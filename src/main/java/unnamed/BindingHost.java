package unnamed;

/**
 * A node of the view tree that shows part of the model: a widget, a panel or a lane view. Sizes
 * are in device pixels.
 */
public interface BindingHost
{
	long getWidth ();

	long getHeight ();

	/**
	 * The node that contains this one, null at the root or while detached.
	 */
	BindingHost getParent ();

	boolean isDescendantOf (BindingHost ancestor);

	/**
	 * True while the node is part of a view tree.
	 */
	boolean isAttached ();

	/**
	 * True while the node is attached to a window that is shown.
	 */
	boolean isShowing ();

	void dispose ();

	/**
	 * The colour behind this node, which background-relative colour swatches resolve against.
	 */
	Color getBackgroundColor ();
}
