package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Frame styles by the name of a widget's style, with a default.
 */
public class FrameStyles
{
	public FrameStyles (final FrameStyle defaultStyle)
	{
		this.defaultStyle = defaultStyle;
	}

	public void add (final String name, final FrameStyle style)
	{
		// Adding the same name again replaces the earlier style.
		styles.put (name, style);
	}

	/**
	 * The frame style of that name, or the default.
	 */
	public FrameStyle resolve (final String name)
	{
		// An unknown name, or null if it was never added, gives the default.
		return styles.getOrDefault (name, defaultStyle);
	}

	private final FrameStyle defaultStyle;
	private final Map<String, FrameStyle> styles = new HashMap<> ();
}
