package unnamed;

/**
 * A point of the tempo curve: from its position (in beats) on, the tempo is its bpm; its time is
 * the time in seconds that the position plays at.
 */
public class TempoPoint {
    private final double position;
    private final double bpm;
    /**
     * TempoCurve sets this whenever a point is added; it is 0 until then.
     */
    double time;

    public TempoPoint(final double position, final double bpm) {
        this.position = position;
        this.bpm = bpm;
    }

    public double getPosition() {
        return position;
    }

    public double getBpm() {
        return bpm;
    }

    /**
     * The time in seconds at this point's position.
     */
    public double getTime() {
        return time;
    }
}
