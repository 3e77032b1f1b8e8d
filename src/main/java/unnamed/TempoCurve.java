package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The tempo automation of a document: tempo points in position order, each tempo holding up to
 * the next point (before the first point the first tempo holds). It maps beat positions to times
 * in seconds from position 0.
 */
public class TempoCurve {
    private final List<TempoPoint> points = new ArrayList<>();

    /**
     * Sets the tempo from the position on, replacing a point at the same position.
     */
    public void addPoint(final double position, final double bpm) {
        // Positions are compared exactly, so only a point at the very same position is replaced.
        points.removeIf(p -> p.getPosition() == position);
        int index = 0;
        // The point goes after all earlier points, which keeps the position order that apply
        // relies on.
        while (index < points.size() && points.get(index).getPosition() < position) {
            index++;
        }
        points.add(index, new TempoPoint(position, bpm));
        // All times are recomputed, because a new point changes the tempo after it, and a new
        // first point changes the tempo before it too.
        for (final TempoPoint point : points) {
            point.time = apply(point.getPosition());
        }
    }

    public int getPointCount() {
        return points.size();
    }

    public List<TempoPoint> getPoints() {
        return points;
    }

    /**
     * The time in seconds that the position plays at: with 120 bpm up to beat 4 and 60 bpm after,
     * beat 6 plays at 2 + 2 = 4 seconds.
     */
    public double apply(final double position) {
        if (points.isEmpty()) {
            // With no points, a fixed 120 bpm holds.
            return TimeConversion.toTime(position, 120.0);
        }
        double time = 0.0;
        double from = 0.0;
        // Before the first point, the first point's tempo holds.
        double bpm = points.get(0).getBpm();
        for (final TempoPoint point : points) {
            // A point exactly at the position does not change the tempo used to reach that
            // position.
            if (point.getPosition() >= position) {
                break;
            }
            time += TimeConversion.toTime(point.getPosition() - from, bpm);
            from = point.getPosition();
            bpm = point.getBpm();
        }
        return time + TimeConversion.toTime(position - from, bpm);
    }
}
