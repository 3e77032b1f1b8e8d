package unnamed;

/**
 * A length in device pixels that nodes keep, shared by the nodes of a row.
 */
public final class Spacing
{
	public Spacing (final long length)
	{
		// The length is in device pixels and is not checked.
		this.length = length;
	}

	public long getLength ()
	{
		return length;
	}

	private final long length;
}
