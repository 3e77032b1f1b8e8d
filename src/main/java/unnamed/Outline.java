package unnamed;

/**
 * A line drawn around a styled area: its colour and width.
 */
public class Outline
{
	public Outline (final ColorSwatch color, final double width)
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
