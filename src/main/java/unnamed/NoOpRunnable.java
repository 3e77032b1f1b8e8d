/*
 * Render action that does nothing when run; TextureSurface posts one after each flush.
 */
package unnamed;

final class NoOpRunnable extends RenderAction
{
	@Override
	public void run()
	{
	}
}
