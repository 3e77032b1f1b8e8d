package unnamed;

/**
 * A column of nodes, spacing apart, that can hold spacers: a spacer takes the length the nodes
 * leave.
 */
public class BoxContainer extends Container
{
	public static BoxContainer create ()
	{
		final BoxContainer box = new BoxContainer ();
		box.setOrientation (VERTICAL);
		return box;
	}

	public static BoxContainer withSpacing (final int spacing)
	{
		final BoxContainer box = create ();
		box.setSpacing (spacing);
		return box;
	}

	protected BoxContainer ()
	{
	}

	/**
	 * Adds a spacer, which takes the spare length.
	 */
	public void addSpacer ()
	{
		final ComponentNode spacer = ComponentNode.createBox ();
		// The grow index is the spacer's position, the current node count, so it must be set
		// before the add.
		setGrowIndex (getNodes ().size ());
		add (spacer);
	}

	public void setLayout (final VerticalLayout layout)
	{
		// Only the layout's orientation is taken.
		setOrientation (layout.getOrientation ());
	}
}
