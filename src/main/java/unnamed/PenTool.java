package unnamed;

/**
 * Pen buttons and ends reported with pen input.
 */
public enum PenTool
{
    /**
     * Several can hold at once, which is why PointerEvent keeps them in an EnumSet.
     */
    BARREL, INVERTED, ERASER
}
