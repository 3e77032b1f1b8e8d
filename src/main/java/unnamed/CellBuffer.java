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
     * Flags and the colour arrays take one entry per pitch or per cell, while offsets hold an x,y
     * pair per cell, so their length is twice pitches times columns.
     */
    public CellBuffer(final int pitches, final int columns) {
        final int numNotes = pitches * columns;
        this.flags = new boolean[pitches];
        this.offsets = new float[numNotes * 2];
        this.colorsA = new Color[numNotes];
        this.colorsB = new Color[numNotes];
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
     * Cell index is row-major, columns * pitchIndex + columnIndex; with 4 columns, pitch 2, column
     * 1 gives cell 9 and offsets 18 and 19. Offsets add up across calls, while a null colour keeps
     * the colour already stored.
     */
    public void accumulate(final int pitchIndex, final int columnIndex, final float offsetX, final float offsetY, final Color colorA, final Color colorB) {
        final int indexA = this.columns * pitchIndex + columnIndex;
        this.flags[pitchIndex] = true;
        this.offsets[indexA * 2] += offsetX;
        this.offsets[indexA * 2 + 1] += offsetY;
        if(colorA != null) {
            // Colours are stored under pitchIndex, not the cell index, so later columns of one
            // pitch overwrite earlier ones.
            this.colorsA[pitchIndex] = colorA;
        }
        if (colorB != null) {
            this.colorsB[pitchIndex] = colorB;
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
