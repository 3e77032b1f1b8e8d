package unnamed;

/**
 * Three labels of a value axis in a column: the top, centre and bottom values.
 */
public class Labels extends Container
{
	public static Labels create ()
	{
		final Labels labels = new Labels ();
		// The adding order gives the column top, centre, bottom.
		labels.setOrientation (VERTICAL);
		labels.add (labels.top);
		labels.add (labels.center);
		labels.add (labels.bottom);
		return labels;
	}

	protected Labels ()
	{
	}

	public void applySettings (final LabelSettings settings)
	{
		this.settings = settings;
	}

	public void setTopLabel (final String text)
	{
		top.setText (text);
	}

	public void setCenterLabel (final String text)
	{
		center.setText (text);
	}

	public void setBottomLabel (final String text)
	{
		bottom.setText (text);
	}

	public String getTopLabel ()
	{
		return top.getText ();
	}

	public String getCenterLabel ()
	{
		return center.getText ();
	}

	public String getBottomLabel ()
	{
		return bottom.getText ();
	}

	/**
	 * Top label at the top, centre label in the middle, bottom label at the bottom.
	 */
	@Override
	protected void layout ()
	{
		// All three labels get the top label's height.
		final long h = preferredHeightOf (top);
		place (top, 0, 0, getWidth (), h);
		// For a height of 100 and labels 20 high: centre at 40, bottom at 80; when the box is
		// shorter than a label, both stay at 0.
		place (center, 0, Math.max (0, (getHeight () - h) / 2), getWidth (), h);
		place (bottom, 0, Math.max (0, getHeight () - h), getWidth (), h);
	}

	private final TextLabel top = TextLabel.createLabel ("");
	private final TextLabel center = TextLabel.createLabel ("");
	private final TextLabel bottom = TextLabel.createLabel ("");
	private LabelSettings settings;
}
