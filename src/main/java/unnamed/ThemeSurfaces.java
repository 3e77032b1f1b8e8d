package unnamed;

/**
 * The colours of a theme's surfaces: behind editors and behind controls.
 */
public class ThemeSurfaces
{
	/**
	 * Both swatches are kept as passed, nulls included; they never change afterwards.
	 */
	public ThemeSurfaces (final ColorSwatch editorSurface, final ColorSwatch controlSurface)
	{
		this.editorSurface = editorSurface;
		this.controlSurface = controlSurface;
	}

	public ColorSwatch getEditorSurface ()
	{
		return editorSurface;
	}

	public ColorSwatch getControlSurface ()
	{
		return controlSurface;
	}

	private final ColorSwatch editorSurface;
	private final ColorSwatch controlSurface;
}
