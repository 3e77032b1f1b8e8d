package unnamed;

import com.drarovan.base.geom.Alignment;

/**
 * A node that shows its content at the content's preferred size, placed across its width by its
 * alignment and centred vertically.
 */
public class Layout extends ComponentNode
{
	public static Layout of (final BindingHost content)
	{
		final Layout layout = new Layout ();
		layout.setContent (content);
		return layout;
	}

	protected Layout ()
	{
	}

	@Override
	protected void layout ()
	{
		for (final BindingHost node : getNodes ())
		{
			// Capped at the inner size, so large content never spills out and spare is never
			// negative.
			final long w = Math.min (innerWidth (), preferredWidthOf (node));
			final long h = Math.min (innerHeight (), preferredHeightOf (node));
			final long spare = innerWidth () - w;
			// null or LEFT is flush left, CENTER takes half the spare, and any other alignment is
			// flush right. For example, width 100 and content 30 give spare 70, centred at 35.
			final long x = getAlignment () == null || getAlignment () == Alignment.LEFT ? 0 : getAlignment () == Alignment.CENTER ? spare / 2 : spare;
			place (node, getInsetLeft () + x, getInsetTop () + (innerHeight () - h) / 2, w, h);
		}
	}

	/** Fills the node with the swatch. */
	public void setStyle (final ColorSwatch style)
	{
		setColor (style);
	}
}
