package unnamed;

import com.drarovan.flt.widget.theme.Palette;

/**
 * The style of a pane of a panel: its background and its border.
 */
public class PaneStyle extends Palette
{
	public PaneStyle (final ColorSwatch background, final ColorSwatch border)
	{
		// The order is background first, then border, as Palette takes them.
		super (background, border);
	}
}
