package unnamed;

/**
 * Holds nodes on top of each other and shows one of them, the current one (none while the
 * current index is out of range); given an orientation it shows them all in a row or column.
 */
public class StackPanel extends Container
{
	public static StackPanel create ()
	{
		return new StackPanel ();
	}

	protected StackPanel ()
	{
		// PILED is the default, so a new stack shows only its current node.
		setOrientation (PILED);
	}

	public void remove (final BindingHost node)
	{
		// Clears current first, so the stack never shows a node it no longer holds.
		if (current == node)
			current = null;
		removeNode (node);
	}

	public int getChildCount ()
	{
		return getNodes ().size ();
	}

	/**
	 * Makes node, which the stack holds, the one shown.
	 */
	public void showWidget (final BindingHost node)
	{
		// A node that the stack does not hold is ignored, but the stack still repaints.
		if (getNodes ().contains (node))
			current = node;
		repaint ();
	}

	public BindingHost getCurrent ()
	{
		return current;
	}

	/**
	 * The index of the node shown, -1 when none is.
	 */
	public int getCurrentIndex ()
	{
		return current != null ? getNodes ().indexOf (current) : -1;
	}

	public void setCurrentIndex (final int index)
	{
		// An index out of range, including -1, leaves no node shown.
		current = index >= 0 && index < getNodes ().size () ? getNodes ().get (index) : null;
		repaint ();
	}

	@Override
	protected boolean isNodeShown (final BindingHost node)
	{
		// With a row or column orientation every node shows. When piled, only the current node
		// shows.
		return (getOrientation () != PILED || node == current) && super.isNodeShown (node);
	}

	/** The orientation of a stack that shows one node at a time. */
	private static final int PILED = -1;

	private BindingHost current;
}
