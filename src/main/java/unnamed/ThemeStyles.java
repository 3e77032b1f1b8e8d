package unnamed;

import com.drarovan.flt.widget.theme.Palette;

/**
 * The styles of a theme: the palette panels are drawn with and the font of labels.
 */
public class ThemeStyles
{
	/**
	 * Neither argument is checked, so a null passed in is handed out by the getters.
	 */
	public ThemeStyles (final Palette panelStyle, final LabelFont labelFont)
	{
		this.panelStyle = panelStyle;
		this.labelFont = labelFont;
	}

	public Palette getPanelStyle ()
	{
		return panelStyle;
	}

	public LabelFont getLabelFont ()
	{
		return labelFont;
	}

	private final Palette panelStyle;
	private final LabelFont labelFont;

	/**
	 * The frames of widgets, by the name of the widget's style.
	 */
	public FrameStyles getFrameStyles ()
	{
		return frameStyles;
	}

	/**
	 * Each instance builds its own frame styles from a fixed default frame, whatever the
	 * constructor receives.
	 */
	private final FrameStyles frameStyles = new FrameStyles (new FrameStyle (ColorSwatch.black, 1));
}
