package unnamed;

/**
 * An action posted to the render thread's event loop.
 */
public abstract class RenderAction implements Runnable
{
}
