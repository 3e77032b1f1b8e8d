package unnamed;

import com.drarovan.base.geom.Bounds;
import com.drarovan.graphics.Context;

/**
 * Shared base for box lane renderers; it only passes its arguments through.
 */
public abstract class AbstractBoxRenderer extends AbstractLaneRenderer {
	
	public AbstractBoxRenderer(final Context ctx, final BindingHost laneSource, final LaneContext laneContext,
			final LaneTheme theme, final Bounds span) {
		super(ctx, laneSource, laneContext, theme, span);
	}

}
