package unnamed;

/**
 * A visitor that a lane's hit-test pass drives in place of a renderer: each item, shape and region
 * of the lane is handed to a visit with the position it is drawn at, for the visitor to test
 * against the renderer's geometry. The visits do nothing here; a visitor overrides those it tests,
 * and tells of each hit.
 */
public abstract class HitTestVisitor extends BaseCollector {
    /**
     * Kept here as well as passed to the base class, so subclasses reach it through getPainter.
     */
    private final EventRenderer painter;
    /**
     * ITEM unless set, so a fresh visitor tests whole items rather than handles.
     */
    private HitMode hitMode = HitMode.ITEM;
    /**
     * Nothing in this class resets the count, so one visitor keeps counting across passes.
     */
    private int hits;

    protected HitTestVisitor(final EventRenderer painter) {
        super(painter);
        this.painter = painter;
    }

    public EventRenderer getPainter() {
        return painter;
    }

    /**
     * What of an item the test finds: the item itself (the default) or its handle.
     */
    public HitMode getHitMode() {
        return hitMode;
    }

    public void setHitMode(final HitMode hitMode) {
        this.hitMode = hitMode;
    }

    /**
     * Subclasses call this once per hit; the count only grows.
     */
    protected void notifyHit() {
        hits++;
    }

    /**
     * How many hits the visits have told of.
     */
    public int getHitCount() {
        return hits;
    }

    /**
     * Every visit is empty here, so a kind of element that a subclass does not override never
     * counts as a hit.
     */
    public void visitGroup(final ItemGroup group, final double x, final double y, final double paintWidth,
            final boolean isSameSample) {
    }

    public void visitPositioned(final PositionedItem item, final double x, final boolean isSameSample) {
    }

    public void visitShape(final ItemOwner owner, final PaintContext shape, final ItemGroup group, final double y,
            final double pivot, final double offset, final double dropShadow, final double bottomShade,
            final int index, final boolean paintTuningGuides, final boolean paintSelection, final boolean isActive,
            final boolean isMuted, final boolean skip, final boolean paintLoopRegions) {
    }

    public void visitLaneShape(final LaneOwner owner, final LanePaintContext shape, final ItemGroup group,
            final double y, final double offset, final double pivot, final double dropShadow,
            final double contentWidth, final double topInset, final int index, final boolean paintTuningGuides,
            final boolean paintSelection, final boolean isActive, final boolean isMuted, final boolean skip,
            final boolean paintLoopRegions) {
    }

    public void visitModelShape(final ItemModel model, final ItemFilter shape, final ClipItem clip, final double y,
            final double offset, final double pivot, final double dropShadow, final double contentWidth,
            final double topInset, final int index, final boolean paintTuningGuides, final boolean paintSelection,
            final boolean isActive, final boolean isMuted, final boolean skip, final boolean paintLoopRegions) {
    }

    public void visitItem(final HitItem item, final double y, final double offset, final double pivot) {
    }

    public void visitItemOnLine(final HitItem item, final double y, final DrawContext line, final double offset,
            final double pivot) {
    }

    public void visitItemInShape(final HitItem item, final ItemOwner owner, final PaintContext shape,
            final ItemGroup group, final double y, final int index, final double startY, final double endY) {
    }

    public void visitRegion(final RegionItem region, final ItemModel model, final ItemFilter shape,
            final ClipItem clip, final double y, final int index, final double startY, final double endY) {
    }

    public void visitHitContext(final HitContext context, final ItemModel model, final ItemFilter shape,
            final ItemGroup group, final double position, final double startY, final double endY, final int index,
            final boolean paintTuningGuides, final boolean paintSelection, final boolean isActive) {
    }
}
