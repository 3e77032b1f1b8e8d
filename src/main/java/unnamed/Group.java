package unnamed;

import com.drarovan.base.geom.Orientation;

/**
 * A view node that shows its nodes one after another with a gap between them, each at its
 * preferred extent: a column (create) or a row (withSize, filled with addNode).
 */
public class Group extends ComponentNode
{
	/** A column of the nodes, gap pixels apart. */
	public static Group create (final int gap, final TrackHost[] nodes)
	{
		// Each node is cast to BindingHost, so a node of another kind fails with
		// ClassCastException.
		final Group group = new Group (Orientation.VERTICAL, gap);
		for (final TrackHost node : nodes)
			group.addNode ((BindingHost) node);
		return group;
	}

	/** An empty row whose nodes are gap pixels apart. */
	public static Group withSize (final int gap)
	{
		return new Group (Orientation.HORIZONTAL, gap);
	}

	protected Group (final Orientation orientation, final int gap)
	{
		this.orientation = orientation;
		this.gap = gap;
	}

	/** Adds node after the nodes the group shows. */
	public void addNode (final BindingHost node)
	{
		addNode (getNodes ().size (), node);
	}

	public Orientation getOrientation ()
	{
		return orientation;
	}

	@Override
	protected void layout ()
	{
		long position = 0;
		for (final BindingHost node : getNodes ())
		{
			if (orientation == Orientation.VERTICAL)
			{
				final int h = preferredHeightOf (node);
				place (node, getInsetLeft (), getInsetTop () + position, innerWidth (), h);
				// Each node gets its preferred height and the full inner width. The gap is added
				// after the last node too, but no later node uses it.
				position += h + gap;
			}
			else
			{
				final int w = preferredWidthOf (node);
				place (node, getInsetLeft () + position, getInsetTop (), w, innerHeight ());
				position += w + gap;
			}
		}
	}

	@Override
	protected int contentPreferredHeight ()
	{
		// Only the stacking direction sums the nodes; across it the superclass's preferred size is
		// used.
		return orientation == Orientation.VERTICAL ? sum (true) : super.contentPreferredHeight ();
	}

	@Override
	protected int contentPreferredWidth ()
	{
		return orientation == Orientation.HORIZONTAL ? sum (false) : super.contentPreferredWidth ();
	}

	private int sum (final boolean heights)
	{
		int total = 0;
		for (final BindingHost node : getNodes ())
			total += heights ? preferredHeightOf (node) : preferredWidthOf (node);
		// Gaps sit only between nodes, so n nodes add n - 1 gaps. For example, three 20-pixel
		// nodes with gap 4 give 68, and no nodes give 0.
		return getNodes ().isEmpty () ? 0 : total + gap * (getNodes ().size () - 1);
	}

	private final Orientation orientation;
	private final int gap;
}
