package unnamed;

/**
 * The part of the timeline a lane shows and at what zoom, in ticks (960 to a quarter note), with
 * the meter its grid follows and the grid level the lane is set to.
 */
public final class Viewport {
    static final int TICKS_PER_QUARTER = 960;
    /** The fewest pixels between two lines of a level for that level to be shown. */
    static final double MIN_LINE_SPACING = 4;

    private final double start;
    private final double end;
    private final double pixelsPerTick;
    private final MeterSpec meter;
    private final GridLevel gridLevel;
    private final int defaultCount;

    public Viewport(final double start, final double end, final double pixelsPerTick, final MeterSpec meter,
            final GridLevel gridLevel, final int defaultCount) {
        this.start = start;
        this.end = end;
        this.pixelsPerTick = pixelsPerTick;
        this.meter = meter;
        this.gridLevel = gridLevel;
        this.defaultCount = defaultCount;
    }

    /** The ticks of one beat of the given denominator (4: a quarter). */
    public static int ticksOf(final int denominator) {
        // Integer division: 8 gives 480 and 16 gives 240, but 7 truncates 548.57 to 548; a
        // denominator of 0 throws ArithmeticException.
        return TICKS_PER_QUARTER * 4 / denominator;
    }

    public static double ticksForUnit(final BeatUnit unit) {
        return ticksOf(unit.getDenominator());
    }

    /** The ticks a level's lines stand apart in 4/4. */
    public static int levelTicks(final GridLevel level) {
        // Fixed 4/4 values: SECTION 15360, MEASURE 3840, SUBMEASURE 1920, TICK 240; any other
        // level gets 120.
        switch (level) {
            case SECTION: return 16 * TICKS_PER_QUARTER;
            case MEASURE: return 4 * TICKS_PER_QUARTER;
            case SUBMEASURE: return 2 * TICKS_PER_QUARTER;
            case BEAT: return TICKS_PER_QUARTER;
            case TICK: return TICKS_PER_QUARTER / 4;
            default: return TICKS_PER_QUARTER / 8;
        }
    }

    /** The grid a length must fall on to count as aligned to whole quarters. */
    public static double getTolerance() {
        // One quarter, 960 ticks.
        return TICKS_PER_QUARTER;
    }

    /** The start of the visible range within the given start. */
    public double startPixel(final double time) {
        // Both values are in ticks; this method and endPixel clamp to the viewport and do not
        // convert to pixels.
        return Math.max(time, start);
    }

    /** The end of the visible range within the given end. */
    public double endPixel(final double time) {
        return Math.min(time, end);
    }

    public MeterSpec getMeter() {
        return meter;
    }

    public GridLevel getGridLevel() {
        return gridLevel;
    }

    /** The measure step used when the zoom gives none. */
    public int getDefaultCount() {
        return defaultCount;
    }

    /** The visible length in ticks. */
    public double getTime() {
        return end - start;
    }

    /** The ticks the given number of units make. */
    public double ticksPerUnit(final int count, final BeatUnit unit) {
        return count * ticksForUnit(unit);
    }

    /** The ticks a level's lines stand apart in this viewport's meter. */
    public double levelSpacing(final GridLevel level) {
        // Meter-dependent: in 6/8 a MEASURE is 6 × 480 = 2880 ticks and a SECTION is four
        // measures, 11520. SUBMEASURE and finer keep their 4/4 values.
        switch (level) {
            case SECTION: return 4 * ticksPerUnit(meter.getBeatCount(), meter.getBeatUnit());
            case MEASURE: return ticksPerUnit(meter.getBeatCount(), meter.getBeatUnit());
            case BEAT: return ticksForUnit(meter.getBeatUnit());
            default: return levelTicks(level);
        }
    }

    /** True when the ticks are a whole number of the grid. */
    public boolean isAligned(final double ticks, final double grid) {
        // Compares in grid steps with a small tolerance: 1920 on 960 gives 2.0 and is aligned,
        // 1440 gives 1.5 and is not. A grid of 0 gives infinity or NaN and so false.
        final double steps = ticks / grid;
        return Math.abs(steps - Math.rint(steps)) < 1e-9;
    }

    public boolean isVisible(final GridLevel level) {
        // At 0.005 pixels per tick a 960-tick beat is 4.8 pixels, which is enough for the 4-pixel
        // minimum.
        return hasSpaceForLevel(level, MIN_LINE_SPACING);
    }

    /** True when the given number of quarters spans at least the given pixels. */
    public boolean hasSpaceFor(final double quarters, final double pixels) {
        // At 0.05 pixels per tick one quarter spans 48 pixels.
        return quarters * TICKS_PER_QUARTER * pixelsPerTick >= pixels;
    }

    public boolean hasSpaceForLevel(final GridLevel level, final double pixels) {
        return levelSpacing(level) * pixelsPerTick >= pixels;
    }
}
