package unnamed;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.base.geom.Rect;
import com.drarovan.graphics.Context;

/**
 * Rounded outline drawn around a node, extending outward by an outset on every side.
 */
public class NodeHighlight
{
	public NodeHighlight (final BindingHost template)
	{
		assert Asserts.check(template != null);
		this.node = template;
	}

	public final BindingHost getNode ()
	{
		return this.node;
	}

	public void paint (final Context renderer)
	{
		final Rect bounds = getBounds ();
		final double scale = renderer.getScale ();
		// Radii are multiplied by the render scale, while the bounds are passed unscaled.
		renderer.addRoundedRect (bounds, getCornerRadiusX () * scale, getCornerRadiusY () * scale);
	}

	public Rect getBounds ()
	{
		final int outset = getOutset ();
		// With the default outset of 4, a 100x20 node gives a rect at -4,-4 sized 108x28.
		return new Rect (-outset, -outset, this.node.getWidth () + outset * 2, this.node.getHeight () + outset * 2);
	}

	public int getCornerRadiusX ()
	{
		return 2;
	}

	public int getOutset ()
	{
		// Outset follows the vertical radius, so overriding getCornerRadiusY also grows the
		// bounds.
		return getCornerRadiusY () * 2;
	}

	public int getCornerRadiusY ()
	{
		return 2;
	}

	public boolean isVisible ()
	{
		return true;
	}

	protected final BindingHost node;
}
