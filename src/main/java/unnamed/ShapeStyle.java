package unnamed;

/**
 * The shape of an indicator: a rectangle with rounded corners of the given radius.
 */
public class ShapeStyle
{
	/**
	 * The radius is stored as given, without a range check.
	 */
	public ShapeStyle (final double cornerRadius)
	{
		this.cornerRadius = cornerRadius;
	}

	public double getCornerRadius ()
	{
		return cornerRadius;
	}

	private final double cornerRadius;
}
