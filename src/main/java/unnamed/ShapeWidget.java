/*
 * Hit-tests a curve painter's items against a fixed selection origin. Each visit method first
 * stores its context: owner, target group, index, offset and pivot. It then asks the renderer
 * whether the origin falls inside the item. On a hit it stores the hit object, its bounds and its
 * y, then calls notifyHit. Each hit overwrites the previous one, so the getters report the last
 * hit. Context fields update even when nothing is hit, and yPos stays NaN until the first hit.
 */
package unnamed;

import com.drarovan.base.geom.DoublePoint;
import com.drarovan.base.geom.DoubleRectangle;

public class ShapeWidget extends HitTestVisitor
{
   public ShapeWidget(
      final BaseCurveRenderer shapeRenderer,
      final DoublePoint selectionOrigin,
      final InputAction dragInterceptor)
   {
      super(shapeRenderer);
      this.origin = selectionOrigin;
      this.delegate = dragInterceptor;
   }

   /**
    * Shared hit path for visits that test the object itself; it reads the stored target, offset,
    * pivot and index, so callers must set those first.
    */
   void applyValue(final Object x, final double y)
   {
      final BaseCurveRenderer shapeRenderer = this.getRenderer();
      final PaintContext shape = this.getShape();
      // The selection origin is the point tested against the item.
      if (shapeRenderer.containsPoint(x, shape, this.target, y, this.offset, this.pivot, this.index, this.origin))
      {
         this.cachedValue = x;
         this.bounds = shapeRenderer.computeBounds(x, shape, this.target, y, this.offset, this.pivot, this.index);
         this.yPos = y;
         this.notifyHit();
      }
   }

   @Override
   public void visitGroup(final ItemGroup group, final double x, final double y,
      final double paintWidth, final boolean isSameSample)
   {
      // The group becomes its own target, with its pivot and zero offset; owner and index keep the
      // values from earlier visits, and x is passed on as the y value.
      this.target = group;
      this.offset = 0.0;
      this.pivot = group.getPivot();
      this.applyValue(group, x);
   }

   @Override
   public void visitPositioned(final PositionedItem group, final double x,
      final boolean isSameSample)
   {
      // Unlike visitGroup, the target is left as set by an earlier visit.
      this.offset = 0.0;
      this.pivot = group.getPivot();
      this.applyValue(group, x);
   }

   @Override
   public void visitShape(final ItemOwner doc, final PaintContext shape,
      final ItemGroup scope, final double y, final double pivot,
      final double offset, final double dropShadow,
      final double bottomShade, final int index, final boolean paintTuningGuides,
      final boolean paintSelection, final boolean isActive,
      final boolean isMuted, final boolean skip1,
      final boolean paintLoopRegions)
   {
      // Context is stored before the test, so it persists for later item visits even when this
      // shape isn't hit.
      this.owner = doc;
      this.target = scope;
      this.index = index;
      this.offset = offset;
      this.pivot = pivot;
      // This path requires the painter to be a CurveRenderer.
      final CurveRenderer shapeRenderer = (CurveRenderer)this.getRenderer();
      if (shapeRenderer.containsPoint(shape, shape, this.target, y, offset, pivot,
         index, this.origin))
      {
         // Stores the element at index rather than the shape; a null shape stores null.
         this.cachedValue = ((shape != null) ? shape.getElement(index, paintLoopRegions) : null);
         this.bounds = shapeRenderer.computeShapeBounds(shape, this.target, index, y, offset, pivot);
         // Example: y 100, offset 20 and dropShadow 4 give a stored y of 84.
         this.yPos = (y - offset + dropShadow);
         this.notifyHit();
      }
   }

   @Override
   public void visitLaneShape(final LaneOwner doc, final LanePaintContext shape, final ItemGroup scope,
      final double y, final double offset, final double pivot,
      final double dropShadow, final double contentWidth,
      final double topInset, final int index, final boolean paintTuningGuides,
      final boolean paintSelection, final boolean isActive,
      final boolean isMuted, final boolean skip1,
      final boolean paintLoopRegions)
   {
      // Null shapes are skipped; arguments are reordered into visitShape's pivot-then-offset
      // order, and topInset is not passed on.
      if (shape != null)
      {
         // contentWidth is passed where visitShape takes bottomShade.
         this.visitShape(doc, shape, scope, y, pivot, offset, dropShadow, contentWidth,
            index, paintTuningGuides, paintSelection, isActive, isMuted,
            skip1, paintLoopRegions);
      }
   }

   @Override
   public void visitModelShape(final ItemModel doc, final ItemFilter shape,
      final ClipItem scope, final double y, final double offset,
      final double pivot, final double dropShadow, final double contentWidth,
      final double topInset, final int index, final boolean paintTuningGuides,
      final boolean paintSelection, final boolean isActive,
      final boolean isMuted, final boolean skip1,
      final boolean paintLoopRegions)
   {
      // Same forwarding as visitLaneShape, with pivot and offset reordered and topInset dropped.
      if (shape != null)
      {
         this.visitShape(doc, shape, scope, y, pivot, offset, dropShadow,
            contentWidth, index, paintTuningGuides, paintSelection,
            isActive, isMuted, skip1, paintLoopRegions);
      }
   }

   /**
    * Tests with the offset, pivot and index stored by the enclosing visit rather than with this
    * method's offset and pivot arguments.
    */
   @Override
   public void visitItem(final HitItem doc, final double y,
      final double offset, final double pivot)
   {
      final BaseCurveRenderer shapeRenderer = this.getRenderer();
      final PaintContext shape = this.getShape();
      if (shapeRenderer.containsPoint(doc, shape, this.target, y, this.offset, this.pivot, this.index, this.origin))
      {
         this.cachedValue = doc;
         this.bounds = shapeRenderer.computeBounds(doc, shape, this.target, y, this.offset,
            this.pivot, this.index);
         this.yPos = y;
         this.notifyHit();
      }
   }

   @Override
   public void visitItemOnLine(final HitItem drum, final double y,
      final DrawContext line, final double offset, final double pivot)
   {
      final BaseCurveRenderer shapeRenderer = this.getRenderer();
      final PaintContext shape = this.getShape();
      if (shapeRenderer.containsPoint(drum, shape, this.target, y, this.offset, this.pivot, this.index, this.origin))
      {
         // Stores the element found on the line at position 0 under the current hit mode, not the
         // item itself.
         this.cachedValue = drum.findElement((ItemGroup)line, 0, this.getHitMode());
         this.bounds = shapeRenderer.computeBounds(drum, shape, this.target, y, this.offset,
            this.pivot, this.index);
         this.yPos = y;
         this.notifyHit();
      }
   }

   @Override
   public void visitItemInShape(final HitItem drum, final ItemOwner doc,
      final PaintContext shape, final ItemGroup target, final double y,
      final int shapeIndex, final double startY, final double endY)
   {
      // Item-in-shape tests use zero offset and pivot and the shape's own index, and these values
      // persist for later visits.
      this.owner = doc;
      this.target = target;
      this.offset = 0.0;
      this.pivot = 0.0;
      this.index = shapeIndex;
      // A y outside the inclusive range startY..endY skips the renderer test entirely; the context
      // above is still updated.
      if (y >= startY && y <= endY)
      {
         final BaseCurveRenderer shapeRenderer = this.getRenderer();
         if (shapeRenderer.containsPoint(drum, shape, target, y, this.offset, this.pivot, shapeIndex, this.origin))
         {
            this.cachedValue = drum.findElement(doc, shape, target, shapeIndex, this.getHitMode());
            this.bounds = shapeRenderer.computeBounds(drum, shape, target, y, this.offset, this.pivot, shapeIndex);
            this.yPos = y;
            this.notifyHit();
         }
      }
   }

   @Override
   public void visitRegion(final RegionItem drum, final ItemModel doc,
      final ItemFilter shape, final ClipItem target, final double y,
      final int shapeIndex, final double startY, final double endY)
   {
      this.owner = doc;
      this.target = target;
      this.offset = 0.0;
      this.pivot = 0.0;
      this.index = shapeIndex;
      // Requires a RegionRenderer, whose hitsRegion receives startY and endY and does its own
      // range check.
      final RegionRenderer shapeRenderer = (RegionRenderer)this.getRenderer();
      if (shapeRenderer.hitsRegion(this.origin, drum, doc, shape, target, y, shapeIndex, startY, endY))
      {
         this.cachedValue = drum.findElement(doc, shape, target, shapeIndex, this.getHitMode());
         this.bounds = shapeRenderer.computeRegionBounds(drum, doc, shape, target, y, shapeIndex, startY, endY);
         this.yPos = y;
         this.notifyHit();
      }
   }

   @Override
   public void visitHitContext(final HitContext drum,
      final ItemModel doc, final ItemFilter shape,
      final ItemGroup target, final double renderPos, final double startY,
      final double endY, final int shapeIndex, final boolean paintTuningGuides,
      final boolean paintSelection, final boolean isActive)
   {
      this.owner = doc;
      this.target = target;
      this.offset = 0.0;
      this.pivot = 0.0;
      this.index = shapeIndex;
      final BaseCurveRenderer shapeRenderer = this.getRenderer();
      if (shapeRenderer.containsPoint(drum, shape, target, renderPos, this.offset, this.pivot, shapeIndex, this.origin))
      {
         // The target must also be a ClipItem for this lookup.
         this.cachedValue = drum.findElement(doc, shape, (ClipItem)target, shapeIndex, this.getHitMode());
         this.bounds = shapeRenderer.computeBounds(drum, shape, this.target, renderPos, this.offset, this.pivot, this.index);
         this.yPos = renderPos;
         this.notifyHit();
      }
   }

   @Override
   public void visitDrawable(final DrawableItem drawableItem, final double selectedIndex, final DrawContext line)
   {
      // The item's group becomes the target, the index stays from earlier visits, and
      // selectedIndex is passed on as the y value.
      this.target = drawableItem.getGroup();
      this.offset = 0.0;
      this.pivot = 0.0;
      this.applyValue(drawableItem, selectedIndex);
   }

   @Override
   public void visitLayout(final ItemLayout groupAdapter, final double selectedIndex, final DrawContext line)
   {
      this.target = groupAdapter.getGroup();
      this.offset = 0.0;
      this.pivot = groupAdapter.getPivot();
      this.applyValue(groupAdapter, selectedIndex);
   }

   public final Object getValue()
   {
      return this.cachedValue;
   }

   /**
    * Handles and wrappers are unwrapped to their item; any other non-HitItem value makes the final
    * cast throw ClassCastException.
    */
   public final HitItem getItem()
   {
      if (this.cachedValue instanceof ItemHandle)
      {
         return ((ItemHandle)this.cachedValue).getItem();
      }
      if (this.cachedValue instanceof ItemWrapper)
      {
         return ((ItemWrapper)this.cachedValue).getItem();
      }
      // A null value (no hit yet) returns null.
      return (HitItem)this.cachedValue;
   }

   public final DoubleRectangle getBounds()
   {
      return this.bounds;
   }

   public final double getY()
   {
      return this.yPos;
   }

   public final DoublePoint getOrigin()
   {
      return this.origin;
   }

   public final BaseCurveRenderer getRenderer()
   {
      return (BaseCurveRenderer)this.getPainter();
   }

   public InputAction getDelegate()
   {
      return this.delegate;
   }

   public ItemGroup getTarget()
   {
      return this.target;
   }

   /**
    * Recomputed from the owner on every call; it is null until a visit has set an owner.
    */
   public PaintContext getShape()
   {
      return (this.owner != null) ? this.owner.getPaintContext() : null;
   }

   public ItemOwner getOwner()
   {
      return this.owner;
   }

   public int getIndex()
   {
      return this.index;
   }

   protected ItemGroup target;
   protected ItemOwner owner;
   private Object cachedValue;
   private DoubleRectangle bounds;
   /**
    * NaN marks that no hit has been recorded yet.
    */
   private double yPos = Double.NaN;
   private DoublePoint origin;
   private InputAction delegate;
   private int index;
   private double pivot;
   private double offset;
}
