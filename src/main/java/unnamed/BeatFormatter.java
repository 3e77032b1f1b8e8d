package unnamed;

/**
 * Formats a grid position as bar, bar.beat or bar.beat.tick (each counted from 1) for the grid
 * level a label marks.
 */
public final class BeatFormatter {
    private BeatFormatter() {
    }

    public static String format(final GridSpec grid, final double ticks, final GridLevel level) {
        final double beatTicks = Viewport.ticksOf(grid.getDenominator());
        // floor, floorDiv and floorMod keep beats within 1..size for negative positions. For
        // example, with size 4, beats -1 gives bar 0, beat 4.
        final long beats = (long) Math.floor(ticks / beatTicks);
        final long bar = Math.floorDiv(beats, grid.getSize()) + 1;
        if (level == GridLevel.SECTION || level == GridLevel.MEASURE) {
            return Long.toString(bar);
        }
        final long beat = Math.floorMod(beats, grid.getSize()) + 1;
        if (level != GridLevel.TICK && level != GridLevel.REMAINDER) {
            return bar + "." + beat;
        }
        // The tick is counted within its beat and starts at 1.
        final long tick = (long) Math.floor((ticks - beats * beatTicks) / Viewport.levelTicks(GridLevel.TICK)) + 1;
        return bar + "." + beat + "." + tick;
    }
}
