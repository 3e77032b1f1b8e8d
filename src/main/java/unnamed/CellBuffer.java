package unnamed;

import java.util.Arrays;

/**
 * Data Structure which holds flags, offsets and colors for a grid of cells
 */
final class CellBuffer {
    private boolean[] flags;
    private float[] offsets;
    private Color[] colorsA;
    private Color[] colorsB;
    private final int columns;

    /**
     * Flags and the colour arrays take one entry per tick or per cell, while offsets hold an x,y
     * pair per cell, so their length is twice ticks times columns.
     */
    public CellBuffer(final int ticks, final int columns) {
        final int cells = ticks * columns;
        this.flags = new boolean[ticks];
        this.offsets = new float[cells * 2];
        this.colorsA = new Color[cells];
        this.colorsB = new Color[cells];
        this.columns = columns;
    }

    /**
     * Copies each array so later changes to either buffer stay apart; Color entries are shared,
     * not cloned.
     */
    public CellBuffer(final CellBuffer son) {
        final boolean[] sourceFlags = son.getFlags();
        final float[] sourceOffsets = son.getOffsets();
        final Color[] sourceColorsA = son.getColorsA();
        final Color[] sourceColorsB = son.getColorsB();
        this.flags = Arrays.copyOf(sourceFlags, sourceFlags.length);
        this.offsets = Arrays.copyOf(sourceOffsets, sourceOffsets.length);
        this.colorsB = Arrays.copyOf(sourceColorsB, sourceColorsB.length);
        this.colorsA = Arrays.copyOf(sourceColorsA, sourceColorsA.length);
        this.columns = son.getColumns();
    }

    /**
     * Cell index is row-major, columns * tick + columnIndex; with 4 columns, tick 2, column
     * 1 gives cell 9 and offsets 18 and 19. Offsets add up across calls, while a null colour keeps
     * the colour already stored.
     */
    public void accumulate(final int tick, final int columnIndex, final float offsetX, final float offsetY, final Color colorA, final Color colorB) {
        final int indexA = this.columns * tick + columnIndex;
        this.flags[tick] = true;
        this.offsets[indexA * 2] += offsetX;
        this.offsets[indexA * 2 + 1] += offsetY;
        if(colorA != null) {
            // One colour per tick, as WaveformRenderer.paintPeakRuns reads them: later columns of
            // a tick overwrite earlier ones.
            this.colorsA[tick] = colorA;
        }
        if (colorB != null) {
            this.colorsB[tick] = colorB;
        }
    }

    /**
     * Keeps the given array itself, so changes by the caller show up here.
     */
    public void setFlags(final boolean[] flags) {
        this.flags = flags;
    }

    public boolean[] getFlags() {
        return this.flags;
    }

    public float[] getOffsets() {
        return this.offsets;
    }

    public Color[] getColorsA() {
        return this.colorsA;
    }

    public Color[] getColorsB() {
        return this.colorsB;
    }

    public int getColumns() {
        return this.columns;
    }
}
