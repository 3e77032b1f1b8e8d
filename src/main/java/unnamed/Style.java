package unnamed;

import com.drarovan.graphics.Paint;

/**
 * The colours a part of a view is painted with, e.g. a popup's header: its background and the
 * colour of its text.
 */
public class Style implements Paint
{
	public Style (final ColorSwatch background, final ColorSwatch foreground)
	{
		// The swatches are kept as references. Neither is checked for null.
		this.background = background;
		this.foreground = foreground;
	}

	public ColorSwatch getBackground ()
	{
		return background;
	}

	public ColorSwatch getForeground ()
	{
		return foreground;
	}

	private final ColorSwatch background;
	private final ColorSwatch foreground;
}
