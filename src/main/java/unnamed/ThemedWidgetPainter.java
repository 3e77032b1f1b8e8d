/*
 * Paints a marker's lane-theme range as a frame in the widget theme's frame style. The call chain
 * runs paint, then paint2, then paintFrame, then paintRange, over the style's start to end. The
 * style is read from the marker once, in the constructor. A later change to the marker's lane
 * theme is not picked up.
 */
package unnamed;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.graphics.Context;

public class ThemedWidgetPainter extends BaseMarkerPainter
{
	public ThemedWidgetPainter(ClipModel trackView, MarkerModel marker,
			ClipModel view)
	{
		super(trackView);
		// These checks run only with assertions enabled; a null marker still fails at the
		// getLaneTheme call below.
		assert(Asserts.check(marker != null));
		assert(Asserts.check(view != null));
		
		this.model = marker;
		this.source = view;
		this.style = marker.getLaneTheme();
	}	
	
	public com.drarovan.flt.widget.theme.WidgetTheme getTheme()
    {
        // lane is inherited from BaseMarkerPainter.
        return this.lane.getWidgetTheme();
    }
	
	@Override
	public void paint(Context shape)
	{
		paint2(shape);
	}

	private void paintFrame(final Context shape, final com.drarovan.flt.widget.theme.FrameStyle params) {
		paintRange(shape, this.style.getStart(), this.style.getEnd(), params);
	}
	
	private void paint2(final Context shape)
	{
		paintFrame(shape, this.getTheme().getFrameStyle());

	}
	
	
	
	private final ClipModel source;
	protected final SelectionShape style;
	private final MarkerModel model;
}
