/*
 * Caches ArcBitmaps for one display. create scans the list for a set whose matches accepts the
 * same style, metrics, paints, divisions and scale. Only when no set matches does it build a new
 * one and keep it.
 */
package unnamed;

import com.drarovan.windowing_system.Display;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes the pre-rendered knob resources of one display and keeps them, so knobs with the same
 * look share one set.
 */
public class ArcBitmapFactory
{
    public ArcBitmapFactory(final Display display)
    {
        this.display = display;
    }

    public ArcBitmaps create(final WidgetStyle style, final WidgetMetrics metrics, final Color trackPaint,
            final Color activePaint, final Color handlePaint, final Color markerPaint, final int divs, final int scale)
    {
        for (final ArcBitmaps bitmaps : cache)
        {
            // matches and the ArcBitmaps constructor both take the marker paint before the handle
            // paint, which is the reverse of create's parameter order.
            if (bitmaps.matches(style, metrics, trackPaint, activePaint, markerPaint, handlePaint, divs, scale))
                return bitmaps;
        }
        final ArcBitmaps bitmaps = new ArcBitmaps(display, style, metrics, trackPaint, activePaint, markerPaint,
                handlePaint, divs, scale);
        cache.add(bitmaps);
        return bitmaps;
    }

    private final Display display;
    private final List<ArcBitmaps> cache = new ArrayList<>();
}
