/*
 * Splits the inner length, less the gap, between the nodes at indexes 0 and 1, where create puts
 * them. Each node is placed across the full inner breadth, and setGap lays out again at once.
 */
package unnamed;

import com.drarovan.base.geom.Orientation;

/**
 * Two view nodes one after the other (VERTICAL: one above the other) with a gap between them; a
 * node that stretches takes the space the other leaves, shared when both stretch.
 */
public class SplitLayout extends ComponentNode
{
	public static SplitLayout create (final Orientation orientation, final ComponentNode first, final ComponentNode second)
	{
		final SplitLayout layout = new SplitLayout (orientation);
		layout.addNode (0, first);
		layout.addNode (1, second);
		return layout;
	}

	protected SplitLayout (final Orientation orientation)
	{
		this.orientation = orientation;
	}

	public void setGap (final int gap)
	{
		this.gap = gap;
		layout ();
	}

	@Override
	protected void layout ()
	{
		// With fewer than two nodes nothing is placed.
		if (getNodes ().size () < 2)
			return;
		final ComponentNode first = (ComponentNode) getNodes ().get (0);
		final ComponentNode second = (ComponentNode) getNodes ().get (1);
		final boolean vertical = orientation == Orientation.VERTICAL;
		// A gap wider than the inner size clamps this to zero, so both nodes get zero length.
		final long total = Math.max (0, (vertical ? innerHeight () : innerWidth ()) - gap);
		final long a = vertical ? first.getPreferredHeight () : first.getPreferredWidth ();
		final long b = vertical ? second.getPreferredHeight () : second.getPreferredWidth ();
		long firstExtent;
		// Example, vertical, total 190: if both stretch they get 95 and 95 (with 191 the second
		// gets 96). If only the first stretches and the second prefers 50, they get 140 and 50.
		// Otherwise the first keeps its preferred 60 and the second takes 130.
		if (first.isStretch () && second.isStretch ())
			firstExtent = total / 2;
		else if (first.isStretch ())
			firstExtent = Math.max (0, total - b);
		else
			firstExtent = Math.min (a, total);
		final long secondExtent = total - firstExtent;
		if (vertical)
		{
			place (first, getInsetLeft (), getInsetTop (), innerWidth (), firstExtent);
			place (second, getInsetLeft (), getInsetTop () + firstExtent + gap, innerWidth (), secondExtent);
		}
		else
		{
			place (first, getInsetLeft (), getInsetTop (), firstExtent, innerHeight ());
			place (second, getInsetLeft () + firstExtent + gap, getInsetTop (), secondExtent, innerHeight ());
		}
	}

	private final Orientation orientation;
	private int gap;
}
