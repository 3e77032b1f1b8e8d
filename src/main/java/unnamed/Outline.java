package unnamed;

/**
 * A line drawn around a styled area (a palette's outer and inner outline): a frame style, its
 * colour and width.
 */
public class Outline extends FrameStyle
{
	public Outline (final ColorSwatch color, final double width)
	{
		// Colour and width go to FrameStyle unchanged.
		super (color, width);
	}
}
