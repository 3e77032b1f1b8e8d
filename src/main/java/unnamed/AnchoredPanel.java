package unnamed;

import com.drarovan.base.geom.Side;

/**
 * Shows its content held to one side and takes only a part of the content's size across that
 * side: the progress (0 hidden .. 1 fully shown). Growing the progress slides the content in.
 */
public class AnchoredPanel extends ComponentNode
{
	public static AnchoredPanel createAnchored (final BindingHost content, final Side side)
	{
		final AnchoredPanel panel = new AnchoredPanel (side);
		panel.setContent (content);
		return panel;
	}

	protected AnchoredPanel (final Side side)
	{
		this.side = side;
	}

	/**
	 * Whether a progress change is animated by whoever drives the panel rather than shown at once.
	 */
	public void setAnimated (final boolean animated)
	{
		// Only stored here; the panel itself animates nothing.
		this.animated = animated;
	}

	public boolean isAnimated ()
	{
		return animated;
	}

	public void setProgress (final float progress)
	{
		// Clamped to 0..1, so 1.5 becomes 1 and -0.2 becomes 0.
		this.progress = Math.max (0, Math.min (1, progress));
		layout ();
		repaint ();
	}

	public float getProgress ()
	{
		return progress;
	}

	private boolean isVertical ()
	{
		return side == Side.TOP || side == Side.BOTTOM;
	}

	@Override
	public int getPreferredHeight ()
	{
		final int full = super.getPreferredHeight ();
		// Only the size across the side is scaled, e.g. full height 200 at progress 0.25 gives 50.
		return isVertical () ? Math.round (full * progress) : full;
	}

	@Override
	public int getPreferredWidth ()
	{
		final int full = super.getPreferredWidth ();
		return isVertical () ? full : Math.round (full * progress);
	}

	@Override
	protected void layout ()
	{
		// Guards calls made before the constructor body has assigned side.
		if (side == null)
			return;
		for (final BindingHost node : getNodes ())
		{
			// The child keeps its full preferred size across the side; the panel's smaller size
			// cuts off the rest.
			final long w = isVertical () ? getWidth () : preferredWidthOf (node);
			final long h = isVertical () ? preferredHeightOf (node) : getHeight ();
			// Against RIGHT or BOTTOM the child is pushed back, e.g. panel width 40 and child
			// width 160 give x = -120.
			final long x = side == Side.RIGHT ? getWidth () - w : 0;
			final long y = side == Side.BOTTOM ? getHeight () - h : 0;
			place (node, x, y, w, h);
		}
	}

	private final Side side;
	private boolean animated;
	private float progress = 1.0F;
}
