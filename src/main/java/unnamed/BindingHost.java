package unnamed;

import com.drarovan.graphics.Context;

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
	 * Paints the node and then the nodes it holds.
	 */
	void paintAll (Context context);

	/**
	 * The swatch the node's background is painted with, or null when it has a plain colour.
	 */
	ColorSwatch getBackgroundSwatch ();

	/**
	 * The colour behind this node, which background-relative colour swatches resolve against.
	 */
	Color getBackgroundColor ();

	/**
	 * This node or the nearest node containing it that is of the type, or null: a node is looked up
	 * under the role of the panel, window or factory that holds it.
	 */
	default <T> T getAdapter (final Class<T> type)
	{
		// Starts at this node, so a node of the type returns itself. The walk ends at the root or
		// at a detached node, whose parent is null.
		for (BindingHost node = this; node != null; node = node.getParent ())
		{
			if (type.isInstance (node))
				return type.cast (node);
		}
		// Reached when neither this node nor any node above it is of the type.
		return null;
	}

	/**
	 * Where the node's popup opens from, or null for a node without a popup.
	 */
	default PopupAnchor getPopupAnchor ()
	{
		return null;
	}
}
