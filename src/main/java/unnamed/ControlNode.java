package unnamed;

/**
 * A pane of a panel around a view node: it is filled and framed in its pane style, and may be
 * collapsible.
 */
public class ControlNode extends ComponentNode
{
	/** The edges a shown border is drawn on: all four. */
	private static final int ALL_EDGES = 15;

	public static ControlNode wrap (final ComponentNode content)
	{
		final ControlNode node = new ControlNode ();
		node.setContent (content);
		return node;
	}

	protected ControlNode ()
	{
	}

	public void setStyle (final PaneStyle style)
	{
		setStyleSheet (style);
		// The frame follows the style. A frame style set after this is overwritten by the next
		// setStyle.
		setFrameStyle (style.getFrameStyle ());
	}

	public void setShowBorder (final boolean showBorder)
	{
		// Showing the border sets all four edge bits of the mask, and hiding it clears every edge.
		setBorderMode (showBorder ? ALL_EDGES : 0);
	}

	public void setCollapsible (final boolean collapsible)
	{
		this.collapsible = collapsible;
	}

	public boolean isCollapsible ()
	{
		return collapsible;
	}

	/** A pane stretches as the node it wraps does. */
	@Override
	public boolean isStretch ()
	{
		final BindingHost content = getContent ();
		// A pane that wraps nothing, or wraps a node that is not a ComponentNode, never stretches.
		return content instanceof ComponentNode && ((ComponentNode) content).isStretch ();
	}

	private boolean collapsible;
}
