package com.drarovan.flt.widget.theme;

/**
 * The colours automation is shown in.
 */
public class AutomationColors
{
	/**
	 * The mode colours are kept as given.
	 */
	public AutomationColors (final ModeColors modeColors)
	{
		this.modeColors = modeColors;
	}

	public ModeColors getModeColors ()
	{
		return modeColors;
	}

	private final ModeColors modeColors;
}
