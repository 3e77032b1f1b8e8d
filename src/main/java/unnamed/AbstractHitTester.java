/*
 * Tests whether a point at the visitor's time hits a clip in a lane, and keeps the details of the
 * latest hit while the lane is walked. Each visit arrives through updateHitGeneric, which casts
 * the node to LaneClip and calls updateHit. updateHit runs hitTest, which gets the clip's time
 * from the subclass's computeDistance, rejects times outside [min, max] when a layer is present,
 * and passes the geometry to CoordUtils.hitTestClip. A hit stores the clip, layer and scale, looks
 * up a HitResult on a true match, and calls markFound; because a miss leaves these fields alone,
 * the getters describe the most recent hit.
 */
package unnamed;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.base.geom.DoublePoint;

/**
 * Base visitor for clip lane hit testing.
 */
public abstract class AbstractHitTester extends LaneVisitor {

    private DoublePoint point;
    protected double time;
    private long startTick;
    private HitSettings settings;
    private Scale context;
    private HitResult result;
    private LaneClip target;
    private boolean hit = false;
    private boolean pending = false;
    private boolean preferContainer;
    private SourceProvider layer;
    private boolean active;
    private final double tolerance;

    public AbstractHitTester(final DoublePoint point, final double time, final HitSettings settings,
            final long startTick, final boolean preferContainer, final double tolerance) {
        assert Asserts.check(point != null);
        assert Asserts.check(settings != null);
        this.point = point;
        this.time = time;
        this.settings = settings;
        this.startTick = startTick;
        this.preferContainer = preferContainer;
        this.tolerance = tolerance;
    }

    public void updateHit(final LaneClip target, final SourceProvider layer,
            final Scale context, final double min, final double max) {
        final boolean match = hitTest(point, target, layer, context, min, max, tolerance);
        boolean contextApplicable = isWithinRange(layer, min, max);
        // When active, a node counts as hit without a geometric match as long as the time window
        // passes; e.g. active true, no layer and match false still gives hit true. The flag is
        // reassigned on every visit, so isHit reflects only the last node.
        hit = match || active && contextApplicable;

        if (hit) {
            this.target = target;
            this.layer = layer;
            this.context = context;
            double layerTime = computeDistance(target, layer);
            // Only a geometric match on a non-null clip yields a HitResult; an active-only hit
            // records the clip but leaves result null.
            this.result = target != null && match ? (HitResult) target.findAt(layerTime) : null;
            markFound();
        }
    }

    /**
     * With preferContainer, returns the layer's enclosing LayerContainer, or the clip's
     * ClipContainer when there is no layer; otherwise a PaintContext layer yields its owner and
     * anything else yields the clip itself.
     */
    protected LaneNode resolveTarget(final LaneClip clip,
            final SourceProvider layer) {
        if (preferContainer) {
            if (layer != null) {
                return (LaneNode) layer.getParentOfType(LayerContainer.class);
            }
            return (LaneNode) clip.getParentOfType(ClipContainer.class);
        } else if (layer instanceof PaintContext) {
            return layer.getOwner();
        } else {
            return clip;
        }
    }

    public boolean isWithinRange(final SourceProvider layer, final double min,
            final double max) {
        // A null layer means no time window applies, so the result is true; with a layer the
        // bounds are inclusive, e.g. time 5 with min 0 and max 5 passes.
        if (layer != null && !(time >= min && time <= max)) {
            return false;
        }
        return true;
    }

    public boolean hitTest(final DoublePoint point, final LaneClip clip, final SourceProvider layer,
            final Scale context, final double min, final double max, final double tolerance) {
        // Tolerance is scaled by four and passed both as a double and truncated to an int, e.g.
        // tolerance 1.3 gives 5.2 and 5.
        final double toleranceValue = 4.0 * tolerance;
        final int slop = (int) (4.0 * tolerance);
        double layerTime = computeDistance(clip, layer);
        // Same window as isWithinRange; an out-of-range time returns false before the geometric
        // test runs.
        if (layer != null && !(time >= min && time <= max)) {
            return false;
        }
        return CoordUtils.hitTestClip(point.getX(), layerTime, clip,
                layer, context, settings, startTick, toleranceValue, slop);
    }

    /**
     * Supplies the clip time used both for the geometric test and for findAt in updateHit; layer
     * may be null.
     */
    public abstract double computeDistance(LaneClip clip,
            final SourceProvider layer);

    public boolean isHit() {
        return hit;
    }

    public HitResult getResult() {
        return result;
    }

    public LaneClip getTarget() {
        return target;
    }

    public void setActive(final boolean active) {
        this.active = active;
    }

    public Scale getContext() {
        return context;
    }

    public SourceProvider getLayer() {
        return layer;
    }

    @Override
    public void updateHitGeneric(final LaneNode node,
            final SourceProvider layer, final Scale context,
            final double min, final double max) {
        updateHit((LaneClip) node, layer, context, min, max);
    }
}
