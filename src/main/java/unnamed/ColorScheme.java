package unnamed;

/**
 * The colours of a theme by role, as a painter is handed them.
 */
public interface ColorScheme {
	/** The palette panels fill their background with. */
	com.drarovan.flt.widget.theme.Palette getBackgroundPalette ();

    /**
     * The colour behind an editor's frame.
     */
    ColorSwatch getEditorBackground();
}
