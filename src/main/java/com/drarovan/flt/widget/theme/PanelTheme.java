package com.drarovan.flt.widget.theme;

import unnamed.ColorScheme;
import unnamed.ProviderBase;

/**
 * The theme panels are drawn with: the widget services plus the colours by role, those of the
 * display theme.
 */
public class PanelTheme extends ProviderBase
{
	public ColorScheme getColorScheme ()
	{
		// The colour scheme is the display theme itself, not a separate one.
		return getDisplayTheme ();
	}
}
