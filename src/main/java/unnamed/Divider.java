package unnamed;

import com.drarovan.graphics.Context;

/**
 * A line along the bottom edge of a view node that parts it from what follows, a shade darker
 * than the node's background.
 */
public final class Divider
{
	public static Divider create ()
	{
		// The colour is resolved against the background passed to paint, so the divider follows
		// each node's background.
		return new Divider (ColorSwatch.createRelativeToBackground ("Divider", 0, 0, -0.2f), 1);
	}

	private Divider (final ColorSwatch color, final double width)
	{
		this.color = color;
		this.width = width;
	}

	/** Draws the line at the bottom of an area of the given size. */
	public void paint (final Context context, final Color background, final double areaWidth, final double areaHeight)
	{
		context.setColor (color.resolveColor (background));
		// Flush with the bottom edge. For example, an area 100 wide and 30 high with width 1 fills
		// y from 29 to 30 across all 100.
		context.rectangle (0, areaHeight - width, areaWidth, width);
		context.fill ();
	}

	private final ColorSwatch color;
	private final double width;
}
