package unnamed;

import com.drarovan.flt.widget.theme.AutomationColors;
import com.drarovan.flt.widget.theme.ModeColors;

/**
 * The named colours of a theme that views fall back to.
 */
public class ThemeColorSet
{
	/**
	 * Only the fallback colour comes from the caller. Each set creates its own automation and
	 * background swatches.
	 */
	public ThemeColorSet (final ColorSwatch fallbackColor)
	{
		this.fallbackColor = fallbackColor;
	}

	/**
	 * The colour of an item that has none of its own.
	 */
	public ColorSwatch getFallbackColor ()
	{
		return fallbackColor;
	}

	private final ColorSwatch fallbackColor;

	/**
	 * The colours of automation: absolute, additive and multiplicative clip automation.
	 */
	public AutomationColors getAutomationColors ()
	{
		return automationColors;
	}

	/**
	 * Each set builds its own swatches from 0–255 RGB values, so sets do not share them.
	 */
	private final AutomationColors automationColors = new AutomationColors (new ModeColors (
		ColorSwatch.createAbsolute ("Absolute Automation", Color.fromRgb (255, 131, 62)),
		ColorSwatch.createAbsolute ("Additive Modulation", Color.fromRgb (68, 200, 255)),
		ColorSwatch.createAbsolute ("Multiplicative Modulation", Color.fromRgb (169, 116, 255))));

	/**
	 * The colour behind a device's overview.
	 */
	public ColorSwatch getBackground ()
	{
		return background;
	}

	/**
	 * Built per instance, so the background is not shared between sets.
	 */
	private final ColorSwatch background = ColorSwatch.createRelativeToBackground ("Device Background", 0, 0, -0.05f);
}
