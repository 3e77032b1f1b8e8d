package unnamed;

/**
 * How a box's frame is drawn: its colour (null for none) and line width.
 */
public class FrameStyle
{
	/**
	 * Neither argument is checked. A null colour means the frame is not drawn.
	 */
	public FrameStyle (final ColorSwatch color, final double width)
	{
		this.color = color;
		this.width = width;
	}

	public ColorSwatch getColor ()
	{
		return color;
	}

	public double getWidth ()
	{
		return width;
	}

	private final ColorSwatch color;
	private final double width;
}
