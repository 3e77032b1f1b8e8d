package unnamed;

import com.drarovan.flt.widget.theme.Palette;

/**
 * Gives the palette a view is drawn with.
 */
public interface PaletteProvider
{
	/**
	 * PanelBase answers from the display theme of the current provider on each call.
	 */
	Palette getPalette ();
}
