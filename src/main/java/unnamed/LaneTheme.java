package unnamed;

/**
 * How a lane shows its items: the selection, which items may be drawn, and the item
 * type it targets.
 */
public interface LaneTheme extends SelectionModel {
    boolean isDrawable(PaintContext context);

    ItemDescriptor getTarget();
}
