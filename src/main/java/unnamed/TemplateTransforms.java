package unnamed;

import com.drarovan.graphics.Matrix;
import com.drarovan.graphics.Transform;

/**
 * Transforms between the coordinates of the nodes of a view tree.
 */
public final class TemplateTransforms
{
	private TemplateTransforms ()
	{
	}

	/**
	 * The transform from the root's coordinates into the template's, moved by (x, y). A node is
	 * painted at its parent's origin (paintAll), so only the offset moves it.
	 */
	public static Transform getTransform (final BindingHost template, final long x, final long y, final BindingHost root)
	{
		// This is a unit scale plus a translation, so the point (0, 0) maps to (x, y).
		return new Matrix (1, 0, 0, 1, x, y);
	}
}
