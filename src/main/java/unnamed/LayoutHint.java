package unnamed;

/**
 * The height a widget asks its layout for, in pixels.
 */
public final class LayoutHint
{
	public LayoutHint (final long height)
	{
		// Final: a hint never changes, so a new height needs a new hint.
		this.height = height;
	}

	public long getHeight ()
	{
		return height;
	}

	private final long height;
}
