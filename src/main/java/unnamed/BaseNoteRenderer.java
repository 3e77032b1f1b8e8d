/*
 * Abstract base that adds nothing to AbstractBarRenderer; it passes each constructor argument
 * straight through.
 */
package unnamed;

import com.drarovan.base.geom.LongRectangle;
import com.drarovan.graphics.Context;

public abstract class BaseNoteRenderer extends AbstractBarRenderer {

    public BaseNoteRenderer(Context graphics, ClipModel model, LaneContext paint, LaneTheme theme, LongRectangle geometry) {
        super(graphics, model, paint, theme, geometry );
    }

}
