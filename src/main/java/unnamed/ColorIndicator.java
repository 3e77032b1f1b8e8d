package unnamed;

import com.drarovan.graphics.Context;

/**
 * A small shape that shows an item's colour: filled with its fill colour while its state is on,
 * only outlined while it is off, with a border in the border (or outline) colour. The fill,
 * outline and state follow whatever is bound to their targets.
 */
public class ColorIndicator extends ViewNode
{
	/**
	 * The only public way to make an indicator.
	 */
	public static ColorIndicator createIndicator ()
	{
		return new ColorIndicator ();
	}

	protected ColorIndicator ()
	{
	}

	public void setShape (final ShapeStyle shape)
	{
		this.shape = shape;
		repaint ();
	}

	public void setFillColor (final ColorSwatch color)
	{
		fillColor = color;
		repaint ();
	}

	public void setBorderColor (final ColorSwatch color)
	{
		borderColor = color;
		repaint ();
	}

	public void setBorderWidth (final int width)
	{
		borderWidth = width;
		repaint ();
	}

	/**
	 * Set, the colour the indicator is filled with instead of its fill colour.
	 */
	public StateValue<Color> getFillTarget ()
	{
		return fillTarget;
	}

	/**
	 * Set, the colour of the border instead of the border colour.
	 */
	public StateValue<Color> getOutlineTarget ()
	{
		return outlineTarget;
	}

	/**
	 * Whether the indicator is filled (true or unset) or only outlined.
	 */
	public StateValue<Boolean> getStateTarget ()
	{
		return stateTarget;
	}

	@Override
	public int getPreferredWidth ()
	{
		return SIZE;
	}

	@Override
	public int getPreferredHeight ()
	{
		return SIZE;
	}

	/**
	 * The colour the indicator is filled with, or null when it is not filled.
	 */
	public Color getShownFill ()
	{
		// Only an explicit false turns the fill off; an unset (null) state counts as on.
		if (Boolean.FALSE.equals (stateTarget.getValue ()))
			return null;
		// A bound fill colour takes precedence over the fill swatch.
		if (fillTarget.getValue () != null)
			return fillTarget.getValue ();
		// The swatch is resolved against the background, so blended and relative swatches follow
		// it.
		return fillColor != null ? fillColor.resolveColor (getBackgroundColor ()) : null;
	}

	public Color getShownBorder ()
	{
		// A bound outline colour takes precedence over the border swatch.
		if (outlineTarget.getValue () != null)
			return outlineTarget.getValue ();
		return borderColor != null ? borderColor.resolveColor (getBackgroundColor ()) : null;
	}

	@Override
	protected void paint (final Context context)
	{
		super.paint (context);
		// The square is at most SIZE pixels and shrinks to fit the smaller side. For example, a
		// 30x6 node gets a 6-pixel square at x=12, y=0.
		final double size = Math.min (SIZE, Math.min (getWidth (), getHeight ()));
		final double x = (getWidth () - size) / 2;
		final double y = (getHeight () - size) / 2;
		// With no shape, the corners are square.
		final double r = shape != null ? shape.getCornerRadius () : 0;
		final Color fill = getShownFill ();
		if (fill != null)
		{
			context.newPath ();
			roundedRectangle (context, x, y, size, size, r);
			context.setColor (fill);
			context.fill ();
		}
		final Color border = getShownBorder ();
		if (border != null && borderWidth > 0)
		{
			// The stroke is centred on the path, so the path is inset by half the width to keep
			// the border inside the square. For example, width 2 on size 10 strokes an 8-wide path
			// at offset 1.
			final double h = borderWidth / 2.0;
			context.newPath ();
			roundedRectangle (context, x + h, y + h, size - borderWidth, size - borderWidth, r);
			context.setColor (border);
			context.setLineWidth (borderWidth);
			context.stroke ();
		}
	}

	private static void roundedRectangle (final Context context, final double x, final double y, final double w, final double h, final double radius)
	{
		// The radius is capped at half the shorter side so the corner arcs never overlap. A radius
		// of zero or less draws a plain rectangle.
		final double r = Math.min (radius, Math.min (w, h) / 2);
		if (r <= 0)
		{
			context.rectangle (x, y, w, h);
			return;
		}
		// Corners go top right, bottom right, bottom left, top left; the lines between the arcs
		// form the straight sides.
		context.arc (x + w - r, y + r, r, -Math.PI / 2, 0);
		context.arc (x + w - r, y + h - r, r, 0, Math.PI / 2);
		context.arc (x + r, y + h - r, r, Math.PI / 2, Math.PI);
		context.arc (x + r, y + r, r, Math.PI, 3 * Math.PI / 2);
		context.closePath ();
	}

	private static final int SIZE = 10;

	private final StateValue<Color> fillTarget = new StateValue<> (null);
	private final StateValue<Color> outlineTarget = new StateValue<> (null);
	private final StateValue<Boolean> stateTarget = new StateValue<> (null);
	private final ValueListener repaintOnChange = e -> repaint ();
	private ShapeStyle shape;
	private ColorSwatch fillColor;
	private ColorSwatch borderColor;
	private int borderWidth;

	{
		// Any change to a target repaints, so bound values show at once.
		fillTarget.addListener (repaintOnChange);
		outlineTarget.addListener (repaintOnChange);
		stateTarget.addListener (repaintOnChange);
	}
}
