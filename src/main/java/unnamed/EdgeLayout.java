package unnamed;

import com.drarovan.base.geom.HorizontalSide;

/**
 * A view node that shows a node with a strip along one side of it (the module's edge in the
 * rack's detail view).
 */
public class EdgeLayout extends ComponentNode
{
	/** The width of the edge strip, in device pixels. */
	public static final int EDGE_WIDTH = 6;

	public static EdgeLayout create (final BindingHost content, final HorizontalSide side)
	{
		final EdgeLayout layout = new EdgeLayout (side);
		// Order matters: layout takes index 1 as the content.
		layout.addNode (0, layout.edge);
		layout.addNode (1, content);
		return layout;
	}

	protected EdgeLayout (final HorizontalSide side)
	{
		this.side = side;
	}

	/** The strip along the side. */
	public ComponentNode getEdgeNode ()
	{
		return edge;
	}

	@Override
	protected void layout ()
	{
		if (getNodes ().size () < 2)
			return;
		// An inner width of 100 gives an edge of 6 and content of 94. Below 6 the content gets 0
		// while the edge stays 6.
		final long rest = Math.max (0, innerWidth () - EDGE_WIDTH);
		final boolean left = side == HorizontalSide.LEFT;
		// A right edge sits after the content, at the inset plus rest.
		place (edge, getInsetLeft () + (left ? 0 : rest), getInsetTop (), EDGE_WIDTH, innerHeight ());
		place (getNodes ().get (1), getInsetLeft () + (left ? EDGE_WIDTH : 0), getInsetTop (), rest, innerHeight ());
	}

	@Override
	protected int contentPreferredWidth ()
	{
		return getNodes ().size () < 2 ? 0 : EDGE_WIDTH + preferredWidthOf (getNodes ().get (1));
	}

	private final HorizontalSide side;
	private final ComponentNode edge = ComponentNode.createBox ();
}
