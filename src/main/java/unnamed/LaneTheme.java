package unnamed;

/**
 * How a lane shows its items: the selection, which items may be drawn, and the item
 * type it targets.
 */
public interface LaneTheme extends SelectionModel {
    boolean isDrawable(PaintContext context);

    /**
     * The two isHovered overloads are chosen by the argument's static type: HitContext or
     * TimedItem.
     */
    ItemDescriptor getTarget();

    /**
     * True when the pointer is over what the hit context describes.
     */
    boolean isHovered(HitContext context);

    /**
     * The grid the lane shows.
     */
    GridSpec getGridSpec();

    /**
     * True when the pointer is over the timed item.
     */
    boolean isHovered(TimedItem item);

    /**
     * The colours of the lane: its border lines.
     */
    com.drarovan.flt.widget.theme.Palette getPalette();
}
