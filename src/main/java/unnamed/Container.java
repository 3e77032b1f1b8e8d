package unnamed;

/**
 * A box that lays its nodes out in a row (horizontal) or a column (vertical), spacing apart. Each
 * node keeps its preferred length along the line and fills the box across it; the node at the grow
 * index takes the length left over.
 */
public class Container extends ComponentNode
{
	public static final int HORIZONTAL = 0;
	public static final int VERTICAL = 1;

	public static Container createHorizontal ()
	{
		final Container container = new Container ();
		container.setOrientation (HORIZONTAL);
		return container;
	}

	public static Container createVertical ()
	{
		final Container container = new Container ();
		container.setOrientation (VERTICAL);
		return container;
	}

	/**
	 * A column whose nodes are spacing apart.
	 */
	public static Container createWithSpacing (final int spacing)
	{
		final Container container = createVertical ();
		container.setSpacing (spacing);
		return container;
	}

	protected Container ()
	{
	}

	public void add (final BindingHost node)
	{
		addNode (getNodes ().size (), node);
	}

	/**
	 * HORIZONTAL lays the nodes out in a row, VERTICAL in a column.
	 */
	public void setOrientation (final int orientation)
	{
		this.orientation = orientation;
		// Every setter lays the nodes out again at once, so changes show without a separate layout
		// call.
		layout ();
	}

	public int getOrientation ()
	{
		return orientation;
	}

	public void setSpacing (final int spacing)
	{
		this.spacing = spacing;
		layout ();
	}

	/**
	 * The node that takes the spare length, -1 for none.
	 */
	public void setGrowIndex (final int growIndex)
	{
		this.growIndex = growIndex;
		layout ();
	}

	public boolean isVertical ()
	{
		return orientation == VERTICAL;
	}

	@Override
	protected int contentPreferredHeight ()
	{
		// Only the main axis sums the nodes and spacing; the other axis is measured by the base
		// class.
		if (orientation != VERTICAL)
			return super.contentPreferredHeight ();
		int h = 0;
		for (final BindingHost node : getNodes ())
			h += preferredHeightOf (node);
		return h + totalSpacing ();
	}

	@Override
	protected int contentPreferredWidth ()
	{
		if (orientation != HORIZONTAL)
			return super.contentPreferredWidth ();
		int w = 0;
		for (final BindingHost node : getNodes ())
			w += preferredWidthOf (node);
		return w + totalSpacing ();
	}

	private int totalSpacing ()
	{
		// Spacing goes only between nodes. Three nodes with spacing 4 add 8, and zero or one node
		// adds 0.
		return Math.max (0, getNodes ().size () - 1) * spacing;
	}

	/**
	 * Lays the nodes out along the orientation; with neither orientation, each fills the box.
	 */
	@Override
	protected void layout ()
	{
		// Any orientation value other than HORIZONTAL or VERTICAL falls back to the base layout.
		if (orientation != HORIZONTAL && orientation != VERTICAL)
		{
			super.layout ();
			return;
		}
		final java.util.List<BindingHost> nodes = getNodes ();
		final boolean vertical = isVertical ();
		// Lengths and sums are long, so adding int sizes and spacing cannot overflow.
		final long length = vertical ? innerHeight () : innerWidth ();
		final long across = vertical ? innerWidth () : innerHeight ();
		long used = totalSpacing ();
		for (final BindingHost node : nodes)
			used += vertical ? preferredHeightOf (node) : preferredWidthOf (node);
		// The spare is clamped at zero. When the nodes need more than the box, the grow node gets
		// nothing extra and later nodes run past the end.
		final long spare = Math.max (0, length - used);
		long pos = 0;
		// Example: length 100, nodes of 30 and 20, spacing 10 and grow index 1. Used is 60 and
		// spare is 40. The first node spans 0..30 and the second is placed at 40 with length 60.
		for (int i = 0; i < nodes.size (); i++)
		{
			final BindingHost node = nodes.get (i);
			long size = vertical ? preferredHeightOf (node) : preferredWidthOf (node);
			// With grow index -1, or an index past the last node, the spare stays empty at the
			// end.
			if (i == growIndex)
				size += spare;
			if (vertical)
				place (node, getInsetLeft (), getInsetTop () + pos, across, size);
			else
				place (node, getInsetLeft () + pos, getInsetTop (), size, across);
			pos += size + spacing;
		}
	}

	private int orientation = HORIZONTAL;
	private int spacing;
	private int growIndex = -1;
}
