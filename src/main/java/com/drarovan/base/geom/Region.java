package com.drarovan.base.geom;

import java.util.ArrayList;
import java.util.List;

/**
 * An area made of rectangles, such as the part of a lane a rubber band or a repaint covers.
 */
public class Region
{
	private final List<DoubleRectangle> rectangles = new ArrayList<> ();

	public Region (final DoubleRectangle... rectangles)
	{
		for (final DoubleRectangle r : rectangles)
			this.rectangles.add (r);
	}

	public List<DoubleRectangle> getRectangles ()
	{
		// This is the region's own list, so changes made by callers go straight into the region.
		return rectangles;
	}

	/**
	 * The part of the region inside the rectangle, null when they do not overlap.
	 */
	public static Region intersect (final Region region, final DoubleRectangle rectangle)
	{
		final Region result = new Region ();
		for (final DoubleRectangle r : region.rectangles)
		{
			final double left = Math.max (r.getX (), rectangle.getX ());
			final double top = Math.max (r.getY (), rectangle.getY ());
			final double right = Math.min (r.getX () + r.getWidth (), rectangle.getX () + rectangle.getWidth ());
			final double bottom = Math.min (r.getY () + r.getHeight (), rectangle.getY () + rectangle.getHeight ());
			// Only overlaps with some area are kept; rectangles that merely touch add nothing.
			if (right > left && bottom > top)
				result.rectangles.add (new DoubleRectangle (left, top, right - left, bottom - top));
		}
		// No overlap gives null rather than an empty region, so callers must check for it.
		return result.rectangles.isEmpty () ? null : result;
	}
}
