package unnamed;

/**
 * The colours of a theme by role, as a painter is handed them.
 */
public interface ColorScheme {
    /**
     * The colour behind an editor's frame.
     */
    ColorSwatch getEditorBackground();
}
