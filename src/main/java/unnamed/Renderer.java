package unnamed;

import com.drarovan.graphics.Context;

/**
 * Paints an editor widget's background.
 */
public interface Renderer
{
	/**
	 * color is the background to paint over width by height.
	 */
	void paintBackground (Context context, long width, long height, Color color);
}
