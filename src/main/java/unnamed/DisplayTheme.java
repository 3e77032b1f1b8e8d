package unnamed;

import com.drarovan.flt.widget.theme.Palette;
import com.drarovan.flt.widget.theme.Theme;

/**
 * The root theme widgets are drawn with: its palette, meter colours and the swatches for text and
 * selected values.
 */
public class DisplayTheme extends Theme implements ColorScheme
{
    public DisplayTheme()
    {
        // Default palette: a single absolute dark-grey background of 42, 42, 42.
        this(new Palette(ColorSwatch.createAbsolute("Background", Color.fromRgb(42, 42, 42))));
    }

    public DisplayTheme(final Palette palette)
    {
        super(null, palette);
        // Field initialisers run right after super returns, so meterColors is already set here. It
        // would still be null if used inside super's constructor.
        getMeterTheme().add(meterColors);
    }

    public ColorSwatch getTextSwatch()
    {
        return textSwatch;
    }

    /**
     * The colour of a meter that shows a low (quiet) state.
     */
    public ColorSwatch getMeterColors()
    {
        return meterColors;
    }

    public ColorSwatch getSelectedSwatch()
    {
        return selectedSwatch;
    }

    public ColorSwatch getSelectedAltSwatch()
    {
        return selectedAltSwatch;
    }

    private final ColorSwatch textSwatch = ColorSwatch.createAbsolute("Text", Color.fromRgb(200, 200, 200));
    private final ColorSwatch meterColors = ColorSwatch.createAbsolute("Meter Low State", Color.fromRgb(90, 110, 90));
    private final ColorSwatch selectedSwatch = ColorSwatch.createAbsolute("Selected Value", Color.fromRgb(120, 180, 255));
    private final ColorSwatch selectedAltSwatch = ColorSwatch.createAbsolute("Selected Value Back", Color.fromRgb(70, 110, 160));

    @Override
    public ColorSwatch getEditorBackground()
    {
        return editorBackground;
    }

    private final ColorSwatch editorBackground = ColorSwatch.createAbsolute("Editor Background", Color.fromRgb(30, 30, 30));

    /** Panels fill their background with the theme's palette. */
    @Override
    public Palette getBackgroundPalette()
    {
        // The same palette the constructor was given.
        return getPalette();
    }
}
