package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Nodes in a row or a column, each at its preferred length along the line, with spacing between
 * them; stretches share the space left over. Across the line a node keeps its preferred size,
 * placed by the alignment (0 start .. 1 end), and never exceeds the box.
 */
public class LinearBox extends ComponentNode
{
	public static LinearBox createRow ()
	{
		return new LinearBox (true);
	}

	public static LinearBox createColumn ()
	{
		return new LinearBox (false);
	}

	protected LinearBox (final boolean horizontal)
	{
		this.horizontal = horizontal;
	}

	public boolean isHorizontal ()
	{
		return horizontal;
	}

	public void setSpacing (final int spacing)
	{
		this.spacing = spacing;
		layout ();
	}

	public void setAlignment (final float alignment)
	{
		this.alignment = alignment;
		layout ();
	}

	public void add (final BindingHost node)
	{
		items.add (node);
		addNode (getNodes ().size (), node);
	}

	/**
	 * Adds a gap that takes a share of the space the nodes leave.
	 */
	public void addStretch ()
	{
		items.add (STRETCH);
		layout ();
	}

	@Override
	protected void removeNode (final BindingHost node)
	{
		items.remove (node);
		super.removeNode (node);
	}

	@Override
	protected int contentPreferredHeight ()
	{
		return horizontal ? super.contentPreferredHeight () : alongLength (false);
	}

	@Override
	protected int contentPreferredWidth ()
	{
		return horizontal ? alongLength (true) : super.contentPreferredWidth ();
	}

	private int alongLength (final boolean widths)
	{
		int length = 0;
		int count = 0;
		for (final BindingHost node : getNodes ())
		{
			length += widths ? preferredWidthOf (node) : preferredHeightOf (node);
			count++;
		}
		// n nodes have n - 1 gaps, and an empty box has length 0.
		return length + Math.max (0, count - 1) * spacing;
	}

	@Override
	protected void layout ()
	{
		// items is still null if layout() runs during the superclass constructor, before this
		// class's fields are set.
		if (items == null)
			return;
		final long along = horizontal ? innerWidth () : innerHeight ();
		final long across = horizontal ? innerHeight () : innerWidth ();
		int stretches = 0;
		for (final Object item : items)
		{
			if (item == STRETCH)
				stretches++;
		}
		// Never negative, so nodes that do not fit run past the end rather than starting earlier.
		final long spare = Math.max (0, along - alongLength (horizontal));
		long pos = 0;
		boolean first = true;
		for (final Object item : items)
		{
			if (item == STRETCH)
			{
				// Reached only when stretches is at least 1. Take along 300, nodes 100 and 50,
				// spacing 10: spare is 140, and one stretch between the nodes puts the second node
				// at 250. An odd spare such as 141 over two stretches leaves 1 unused.
				pos += spare / stretches;
				continue;
			}
			final BindingHost node = (BindingHost) item;
			// Spacing goes only between nodes; a stretch neither adds spacing nor counts as the
			// first node.
			if (!first)
				pos += spacing;
			first = false;
			final long length = horizontal ? preferredWidthOf (node) : preferredHeightOf (node);
			final long size = Math.min (across, horizontal ? preferredHeightOf (node) : preferredWidthOf (node));
			// For example, across 40, size 20 and alignment 0.5 give an offset of 10.
			final long cross = Math.round ((across - size) * (double) alignment);
			if (horizontal)
				place (node, getInsetLeft () + pos, getInsetTop () + cross, length, size);
			else
				place (node, getInsetLeft () + cross, getInsetTop () + pos, size, length);
			pos += length;
		}
	}

	private static final Object STRETCH = new Object ();

	private final boolean horizontal;
	private final List<Object> items = new ArrayList<> ();
	private int spacing;
	private float alignment;
}
