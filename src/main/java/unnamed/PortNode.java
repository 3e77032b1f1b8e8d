package unnamed;

/**
 * The mark of one port in a module's overview: spacing wide and gap high.
 */
public class PortNode extends ComponentNode
{
	public static PortNode create ()
	{
		return new PortNode ();
	}

	protected PortNode ()
	{
	}

	public void setSpacing (final Spacing spacing)
	{
		this.spacing = spacing;
	}

	public void setGap (final Spacing gap)
	{
		this.gap = gap;
	}

	@Override
	public int getPreferredWidth ()
	{
		// Without spacing the width is 0. Lengths are truncated toward zero, e.g. 4.7 gives 4.
		return spacing != null ? (int) spacing.getLength () : 0;
	}

	@Override
	public int getPreferredHeight ()
	{
		// Without a gap the height is 0; the length is truncated the same way.
		return gap != null ? (int) gap.getLength () : 0;
	}

	private Spacing spacing;
	private Spacing gap;
}
