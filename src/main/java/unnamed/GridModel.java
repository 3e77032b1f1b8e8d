package unnamed;

/**
 * The grid of an editor: how many lines divide its height.
 */
public class GridModel
{
	/**
	 * Stored as given; zero or a negative count is not rejected here.
	 */
	public GridModel (final int divisions)
	{
		this.divisions = divisions;
	}

	public int getDivisions ()
	{
		return divisions;
	}

	private final int divisions;
}
