package unnamed;

import com.drarovan.base.geom.DoubleRectangle;

/**
 * The area of a view in which a drag handler takes drags.
 */
public class DragBounds
{
    public DragBounds(final DoubleRectangle area)
    {
        // Held by reference, so contains reads this rectangle on every call.
        this.area = area;
    }

    public boolean contains(final double x, final double y)
    {
        return area.contains(x, y);
    }

    public DoubleRectangle getArea()
    {
        return area;
    }

    private final DoubleRectangle area;
}
