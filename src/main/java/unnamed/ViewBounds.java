package unnamed;

import com.drarovan.base.geom.DoubleRectangle;

/**
 * The bounds of a part of a lane view, in the view's coordinates.
 */
public class ViewBounds extends DoubleRectangle
{
    /**
     * All four values go to the rectangle unchanged; this class adds no state.
     */
    public ViewBounds(final double x, final double y, final double width, final double height)
    {
        super(x, y, width, height);
    }
}
