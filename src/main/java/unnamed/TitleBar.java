package unnamed;

import com.drarovan.graphics.Paint;

/**
 * The header of a popup: its title, the shortcut that opens it and a subtitle, in a row on the
 * header's background.
 */
public class TitleBar extends Container
{
	/**
	 * Use this rather than the constructor. The constructor alone adds no labels to the bar.
	 */
	public static TitleBar create ()
	{
		final TitleBar bar = new TitleBar ();
		bar.setOrientation (HORIZONTAL);
		// Index 0 refers to the first child added below, which is the title.
		bar.setGrowIndex (0);
		// The add order sets the row order: title, shortcut, subtitle.
		bar.add (bar.title);
		bar.add (bar.shortcut);
		bar.add (bar.subtitle);
		return bar;
	}

	protected TitleBar ()
	{
	}

	public TextLabel getTitle ()
	{
		return title;
	}

	public TextLabel getShortcut ()
	{
		return shortcut;
	}

	public TextLabel getSubtitle ()
	{
		return subtitle;
	}

	public void setFont (final LabelFont font)
	{
		title.setFont (font);
		shortcut.setFont (font);
		subtitle.setFont (font);
		// Laid out again because a new font changes the label sizes.
		layout ();
	}

	/**
	 * The bar's background: a style's colour.
	 */
	public void setBackground (final Paint paint)
	{
		// Paints that are not a Style are ignored and the background stays as it was.
		if (paint instanceof Style)
			setBackground ((ColorLink) ((Style) paint).getBackground ());
	}

	/**
	 * The colour of the bar's texts: a style's colour.
	 */
	public void setForeground (final Paint paint)
	{
		// Paints that are not a Style leave the text colours unchanged.
		if (paint instanceof Style)
		{
			title.setTextColor (((Style) paint).getForeground ());
			shortcut.setTextColor (((Style) paint).getForeground ());
			subtitle.setTextColor (((Style) paint).getForeground ());
		}
	}

	public void setPadding (final int padding)
	{
		// The padding becomes the container's margin on every side.
		setMargin (padding);
	}

	private final TextLabel title = TextLabel.createLabel ("");
	private final TextLabel shortcut = TextLabel.createLabel ("");
	private final TextLabel subtitle = TextLabel.createLabel ("");
}
