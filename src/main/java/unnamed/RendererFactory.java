package unnamed;

/**
 * Makes the renderers of editor widgets.
 */
public final class RendererFactory
{
	private RendererFactory ()
	{
	}

	/**
	 * A renderer that fills the widget with its background colour.
	 */
	public static Renderer create ()
	{
		return (context, width, height, color) -> {
			// The rectangle from the origin covers the whole widget; fill uses the colour set just
			// before.
			context.rectangle (0, 0, width, height);
			context.setColor (color);
			context.fill ();
		};
	}
}
