/*
 * Hit-testing visitor: instead of painting, it tests each note paint request from its curve
 * renderer against one target region and adds a hit object to a set for every intersection. Batch
 * and item callbacks are forwarded to the base visiting logic only when a group or filter is
 * present. Element, segment, marker, drawable and layout callbacks throw UnsupportedCallException.
 * Results are read with getCollectedHits after the traversal.
 */
package unnamed;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.base.geom.Region;
import com.drarovan.ramona.core.UnsupportedCallException;

import java.util.HashSet;
import java.util.Set;

/**
 *  Collects hit info
 */
public class HitCollector extends BaseCollector {

    /**
     * A set, so hits that compare equal are kept once, however many paint calls produce them.
     */
    private HashSet collectedHits;

    private final Region target;

    /**
     * The target region is fixed for the collector's whole life, so a different query region needs
     * a new collector.
     */
    public HitCollector(BaseCurveRenderer renderer, Region hit) {
        super(renderer);
        this.target = hit;
        this.collectedHits = new HashSet();
    }

    // ---------------------------------------------------------------------------------------------

    @Override
    public void visitElement(LaneElement ignore, double x1, double y2, double z3, boolean x4) {
        // Only note paint requests, batches and items take part in hit collection; this callback
        // and the segment, marker, drawable and layout callbacks below reject the call.
        throw new UnsupportedCallException();
    }

    @Override
    public void visitSegment(Segment ignore, double x1, boolean x2) {
        throw new UnsupportedCallException();
    }

    @Override
    public void collectPaint(NoteBatch paintInfo, PaintContext uCtx, LaneElement element, double clipStart, double clipEnd,
            double x4, double paintCtxNr, double val, int x7, boolean x8, boolean x9, boolean x10, boolean x11, boolean x12, boolean x13) {
        // Collection must not go on after cancellation; this is only checked when assertions are
        // enabled.
        assert Asserts.check(!this.isCancelled()); 
        // The curve renderer is cast to AbstractBarRenderer for its intersects test, so any other
        // renderer type fails here; every paint argument is passed through unchanged.
        if (((AbstractBarRenderer)getCurveRenderer()).intersects(this.target, paintInfo, uCtx, element, clipStart, clipEnd, x4, paintCtxNr, val, x7, x8, x9, x10, x11, x12, x13)) {
            // The paint context builds the hit from x7 and x13 alone.
            this.collectedHits.add(uCtx.createHit(x7, x13));
        }
    }

    @Override
    public void drawBatch( NoteBatch batch, ItemGroup group, LaneElement element, double xPos, double xPos2, double startPos, double endPos, double xxPos, double yyPos, int depth, boolean hovered, boolean toggle, boolean drag, boolean select, boolean select2, boolean motionSteps) {
        // A null group has nothing to test, so the batch is skipped; yyPos is not passed on to
        // visitBatch.
        if (group != null)
        {
            visitBatch(batch, group, element, xPos, xPos2, startPos, endPos, xxPos, depth, hovered, toggle, drag, select, select2, motionSteps);
        }
    }

    @Override
    public void drawItems( ItemModel model, ItemFilter filter, ClipItem clip, double xPos, double xPos2, double startPos, double endPos, double xxPos, double yyPos, int depth, boolean hovered, boolean toggle, boolean drag, boolean select, boolean select2, boolean motionSteps) {
        // Same rule for items: they are visited only when a filter is present, and yyPos is
        // dropped.
        if (filter != null)
        {
            visitItems(model, filter, clip, xPos, xPos2, startPos, endPos, xxPos, depth, hovered, toggle, drag, select, select2, motionSteps);
        }
    }

    @Override
    public void visitMarker(MarkerModel ignoreRaw, double x, double clipStartQPos, double clipEndQPos) {
        throw new UnsupportedCallException();
    }

    @Override
    public void visitMarker(MarkerModel ignoreRaw, double y, DrawContext ignoreDrawContext, double left, double right) {
        throw new UnsupportedCallException();
    }

    @Override
    public void visitMarker(MarkerModel ignore, NoteBatch ignore2, PaintContext ignore3, LaneElement ignore4, double x1, int depth,
            double clipBeginPosQ, double clipEndPosQ) {
        throw new UnsupportedCallException();
    }

    @Override
    public void drawItem(NoteItem ignoreRaw, ItemModel m, ItemFilter filter, ClipItem clip, double clipY, int depth, double clipStart, double clipEnd) {
        throw new UnsupportedCallException();
    }

    @Override
    public void drawMarker(HitContext hit, ItemModel ignore, ItemFilter ignoreFilter, LaneElement ignore2, double x, double x1, double y, int x2, boolean isPreview, boolean select, boolean selectEmpty) {
        throw new UnsupportedCallException();
    }

    @Override
    public void visitDrawable(DrawableItem ignoreRaw, double x, DrawContext ignoreDrawCtx) {
        throw new UnsupportedCallException();
    }

    @Override
    public void visitLayout(ItemLayout ignoreRaw, double x, DrawContext ignoreDrawCtx) {
        throw new UnsupportedCallException();
    }

    // ---------------------------------------------------------------------------------------------

    
    public final Set getCollectedHits() {
        // Returns the collector's own set, not a copy, so it keeps growing if collection
        // continues.
        return this.collectedHits;
    }


    public BaseCurveRenderer getCurveRenderer() {
        // Casts getRenderer back to the renderer type the constructor was given.
        return (BaseCurveRenderer) getRenderer();
    }    

}
