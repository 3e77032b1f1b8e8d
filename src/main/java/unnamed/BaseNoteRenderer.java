package unnamed;

import com.drarovan.base.geom.GeometryContext;
import com.drarovan.graphics.Context;

/**
 * Common base for note renderers; it only forwards its constructor arguments.
 */
public abstract class BaseNoteRenderer extends AbstractBarRenderer {

    public BaseNoteRenderer(Context graphics, PropertyNode model, LaneContext paint, LaneTheme theme, GeometryContext geometry) {
        super(graphics, model, paint, theme, geometry );
    }

}
