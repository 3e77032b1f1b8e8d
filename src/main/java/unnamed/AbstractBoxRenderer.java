/*
 * Abstract base that adds nothing to BaseCurveRenderer; its constructor passes every argument
 * straight on.
 */
package unnamed;

import com.drarovan.base.geom.LongRectangle;
import com.drarovan.graphics.Context;

public abstract class AbstractBoxRenderer extends BaseCurveRenderer {
	
	public AbstractBoxRenderer(final Context ctx, final ClipModel laneSource, final LaneContext laneContext,
			final LaneTheme theme, final LongRectangle span) {
		super(ctx, laneSource, laneContext, theme, span);
	}

}
