package unnamed;

/**
 * The least extent a view node keeps for what it shows, in device pixels.
 */
public final class Margin
{
	/**
	 * Any long is kept as given; no range is checked.
	 */
	public Margin (final long size)
	{
		this.size = size;
	}

	public long getSize ()
	{
		return size;
	}

	private final long size;
}
