package unnamed;

import com.drarovan.graphics.Context;

/**
 * A view that holds other views side by side and paints only them.
 */
public class ParentView extends Widget
{
    /**
     * Paints nothing itself; the child views do all the painting.
     */
    @Override
    protected void paint(final Context context)
    {
    }
}
