package unnamed;

import com.drarovan.graphics.Context;

/**
 * Paints the marker where a loop starts: a triangle pointing right from x, size wide and twice
 * as high, centred on y.
 */
public final class LoopMarkerPainter {
    private static final LoopMarkerPainter INSTANCE = new LoopMarkerPainter();

    private LoopMarkerPainter() {
    }

    public static LoopMarkerPainter getInstance() {
        return INSTANCE;
    }

    public void paint(final Context context, final double x, final double y, final double size, final Color fill,
            final Color line, final double lineWidth) {
        // For example, x 10, y 20 and size 5 give corners (10, 15), (15, 20) and (10, 25).
        context.moveTo(x, y - size);
        context.lineTo(x + size, y);
        context.lineTo(x, y + size);
        context.closePath();
        context.setColor(fill);
        context.fill();
        // The same path is traced again and stroked after filling, so the outline lies on top of
        // the fill.
        context.moveTo(x, y - size);
        context.lineTo(x + size, y);
        context.lineTo(x, y + size);
        context.closePath();
        context.setColor(line);
        context.setLineWidth(lineWidth);
        context.stroke();
    }
}
