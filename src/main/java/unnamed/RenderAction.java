package unnamed;

/**
 * An action posted to a display's event loop by the render side.
 */
public abstract class RenderAction implements Runnable
{
}
