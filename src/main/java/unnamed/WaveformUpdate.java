/*
 * Immutable record of a waveform change: the binding it came from and the start and end times of
 * the changed span.
 */
package unnamed;

/** The event that a sample's waveform changed between two times (SampleWaveformUpdated). */
public final class WaveformUpdate {
    /**
     * The times are boxed Doubles, so either may be null, and the getters hand them back
     * unchanged.
     */
    public WaveformUpdate(WaveformBinding source, Double fromTime, Double toTime) {
        this.source = source;
        this.fromTime = fromTime;
        this.toTime = toTime;
    }

    public WaveformBinding getSource() {
        return source;
    }

    public Double getFromTime() {
        return fromTime;
    }

    public Double getToTime() {
        return toTime;
    }

    private final WaveformBinding source;
    private final Double fromTime;
    private final Double toTime;
}
