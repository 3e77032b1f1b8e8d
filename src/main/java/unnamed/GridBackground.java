package unnamed;

/**
 * The background of a ruler: the grid, painted with a grid paint.
 */
public class GridBackground
{
	/**
	 * Both are stored as given; neither is checked for null.
	 */
	public GridBackground (final GridPaint paint, final GridModel grid)
	{
		this.paint = paint;
		this.grid = grid;
	}

	public GridPaint getPaint ()
	{
		return paint;
	}

	public GridModel getGrid ()
	{
		return grid;
	}

	private final GridPaint paint;
	private final GridModel grid;
}
