/*
 * Base class for lane renderers. It maps an item and a time to pixel geometry, reports selection
 * and drawability, and tests hits. Durations and pixels are converted through the scale mapper
 * taken from the view, and times and x positions through the timeline. Left and right edges are
 * built from computeExtent, computeOffset and toX. computeMinX and computeMaxX clamp those edges
 * to the bounds plus a margin. computeBounds combines the left edge, the subclass's
 * computeDrawValue, computeExtent and the subclass's computeHeight into one rectangle, which
 * containsPoint, intersectsRect and computeShapeBounds all reuse. Selection and focus questions go
 * to the theme held in the context field.
 */
package unnamed;

import com.drarovan.flt.document.core.iface.TimelineItem;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.base.geom.DoublePoint;
import com.drarovan.base.geom.DoubleRectangle;

public abstract class BaseCurveRenderer extends EventRenderer implements CurveRenderer {
   private final com.drarovan.graphics.Context graphics;
   private final ClipModel view;
   protected final Metrics mapper;
   private final LaneTheme context;
   protected final com.drarovan.base.geom.LongRectangle bounds;
   private final LaneContext timeline;
   /**
    * Starts as the timeline's inversion flag at construction and changes only through setInverted,
    * not when the timeline changes later.
    */
   private boolean inverted;
   /**
    * A null value means no override is set, and isFeatureEnabled falls back to the session
    * setting.
    */
   private Boolean featureEnabled;
   private boolean selectable;
   private boolean draggable;

   protected BaseCurveRenderer(
      com.drarovan.graphics.Context graphics, ClipModel view, LaneContext timeline, LaneTheme context, com.drarovan.base.geom.LongRectangle bounds
   ) {
      // Only bounds, view and timeline are asserted non-null; graphics and context may be null,
      // and the selection and drawability methods return false or null when context is null.
      assert Asserts.check(bounds != null);

      assert Asserts.check(view != null);

      assert Asserts.check(timeline != null);

      this.graphics = graphics;
      this.view = view;
      // The mapper is fetched once here and serves every durationToPixels, pixelsToDuration and
      // getScale call.
      this.mapper = view.getScaleMapper();
      this.timeline = timeline;
      this.inverted = timeline.isInverted();
      this.context = context;
      this.bounds = bounds;
      this.setOpaque(false);
      this.setEnabled(true);
   }

   public long durationToPixels(long um) {
      return this.mapper.toPixels(um);
   }

   public double getScale() {
      return this.mapper.getScale();
   }

   public long pixelsToDuration(long pixel) {
      return this.mapper.fromPixels(pixel);
   }

   protected ItemDescriptor getContextTarget() {
      LaneTheme theme = this.getContext();
      return theme != null ? theme.getTarget() : null;
   }

   protected boolean isFeatureEnabled() {
      // Once setFeatureEnabled has been called, the stored value wins; until then, each call reads
      // the session's feature setting afresh.
      if (this.featureEnabled != null) {
         return this.featureEnabled;
      }
      return this.getTimeline().getSession().getSettings().getFeatureSetting().isOn();
   }

   /**
    * Sets the feature on or off for this renderer, whatever the session's setting.
    */
   protected void setFeatureEnabled(boolean enabled) {
      this.featureEnabled = enabled;
   }

   /**
    * Whether the renderer's items can be selected.
    */
   public boolean isSelectable() {
      return this.selectable;
   }

   protected void setSelectable(boolean selectable) {
      this.selectable = selectable;
   }

   /**
    * Whether the renderer's items can be dragged.
    */
   public boolean isDraggable() {
      return this.draggable;
   }

   protected void setDraggable(boolean draggable) {
      this.draggable = draggable;
   }

   protected void setInverted(boolean inverted) {
      this.inverted = inverted;
   }

   @Override
   public boolean isVisibleEvent() {
      return true;
   }

   /**
    * Strokes a vertical segment from (x0, y0) down to y0 + len. With dash set, the pattern is 3
    * units on and 1 off; otherwise it is 1 on and 1 off. The save/restore pair keeps the dash
    * pattern from leaking into later drawing.
    */
   protected void drawDashedSegment(com.drarovan.graphics.Context g, double x0, double y0, double len, boolean dash) {
      double[] pattern = dash ? new double[]{3.0, 1.0} : new double[]{1.0, 1.0};
      g.save();
      g.setDashes(pattern);
      g.moveTo(x0, y0);
      g.lineTo(x0, y0 + len);
      g.stroke();
      g.restore();
   }

   protected int getMinimumHeight() {
      return 1;
   }

   protected int getMinWidth() {
      return 1;
   }

   /**
    * Pixels at the view's display scaling.
    */
   protected long scaled(long pixels) {
      return this.view.scalePixels(pixels);
   }

   /**
    * Display pixels back to pixels at scaling 1.
    */
   protected long unscaled(long pixels) {
      // Divides by the mapper's scale and rounds to the nearest long. For example, with scale 2.0,
      // 7 pixels gives 3.5, which rounds to 4.
      return Math.round(pixels / this.getScale());
   }

   /**
    * True when this renderer draws nothing.
    */
   protected boolean isHidden() {
      return !this.isEnabled();
   }

   protected abstract double computeHeight(Object item, double time);

   /**
    * Returns NaN unless a subclass overrides it. A NaN extent carries into computeLeft,
    * computeRight and computeBounds, so subclasses need an override to get finite geometry. Like
    * the other geometry methods, it asserts that the item is neither a PaintContext nor an
    * EventPart.
    */
   protected double computeExtent(Object item, double time) {
      assert Asserts.check(!(item instanceof PaintContext));

      assert Asserts.check(!(item instanceof EventPart));

      return Double.NaN;
   }

   protected abstract double computeDrawValue(Object item, double time, PaintContext paintContext, DrawContext drawContext);

   protected double computeLeft(Object item, double time) {
      assert Asserts.check(!(item instanceof PaintContext));

      assert Asserts.check(!(item instanceof EventPart));

      double scale = this.computeExtent(item, time);
      // The offset is a fraction of the extent that shifts the shape left of the time's x. With
      // the default offset of 0 the shift is zero, and the left edge is just floor(toX(time)).
      double innerOffset = this.computeOffset(item, time) * scale * -1.0;
      double x0 = this.toX(time);
      // Example: toX = 10.7, extent 20, offset 0.5 gives 10 + (-10) = 0.
      return CoordUtils.floor(x0) + innerOffset;
   }

   protected double computeRight(Object item, double time) {
      assert Asserts.check(!(item instanceof PaintContext));

      assert Asserts.check(!(item instanceof EventPart));

      double scale = this.computeExtent(item, time);
      // Example, with the same numbers as computeLeft: factor = 20 - 10 - 1 = 9, x1 = 19.7, and
      // the result is 19 + 1 = 20. The left edge 0 and right edge 20 then span the extent of 20.
      double factor = scale - this.computeOffset(item, time) * scale - 1.0;
      double x1 = this.toX(time) + factor;
      return CoordUtils.floor(x1) + 1.0;
   }

   protected double computeSpan(Object item, double time) {
      assert Asserts.check(!(item instanceof PaintContext));

      assert Asserts.check(!(item instanceof EventPart));

      return this.computeExtent(item, time);
   }

   protected double computeMinX(Object item, double time) {
      assert Asserts.check(!(item instanceof PaintContext));

      assert Asserts.check(!(item instanceof EventPart));

      // The left edge is never allowed below bounds.getX() minus 15 duration units in pixels. For
      // example, with bounds x 100 and 15 units mapping to 15 pixels, any left edge below 85
      // becomes 85.
      return CoordUtils.floor(Math.max(this.computeLeft(item, time), this.bounds.getX() - this.durationToPixels(15L)));
   }

   protected double computeMaxX(Object item, double time) {
      assert Asserts.check(!(item instanceof PaintContext));

      assert Asserts.check(!(item instanceof EventPart));

      // The mirror of computeMinX: the right edge is capped at bounds.getMaxX() plus the same
      // 15-unit margin, then rounded up.
      return CoordUtils.ceil(Math.min(this.computeRight(item, time), this.bounds.getMaxX() + this.durationToPixels(15L)));
   }

   protected double computeOffset(Object item, double time) {
      return 0.0;
   }

   public com.drarovan.graphics.Context getGraphics() {
      return this.graphics;
   }

   /**
    * An EventPart is checked as the sub-range of its parent's source between the part's start and
    * end, or as the part itself when there is no source. Any other item is first resolved through
    * toItem and then unwrapped to its source or linked target where one exists. Without a context,
    * nothing counts as hit.
    */
   protected boolean isHit(Object item) {
      SelectionModel selection = this.getContext();
      if (selection != null) {
         if (item instanceof EventPart) {
            EventPart part = (EventPart)item;
            PaintContext source = (PaintContext)part.getParent().getSource();
            return source != null ? selection.isSelected(source.subRange(part.getStart(), part.getEnd())) : selection.isSelected(item);
         } else {
            Object resolved = this.toItem(item);
            if (resolved instanceof SourceProvider) {
               SourceProvider source = ((SourceProvider)resolved).getSource();
               if (source != null) {
                  resolved = source;
               }
            } else if (resolved instanceof LinkedItem) {
               LinkedTarget target = ((LinkedItem)resolved).getLinked();
               if (target != null) {
                  resolved = target;
               }
            }

            return selection.isSelected(resolved);
         }
      } else {
         return false;
      }
   }

   protected boolean isDrawableUnit(PaintContext context) {
      // A context with a source is judged by that source. A transient context without a source is
      // always drawable. Anything else is asked of the theme, and a null theme gives false.
      PaintContext source = (PaintContext)context.getSource();
      PaintContext target;
      if (source != null) {
         target = source;
      } else {
         if (context.isTransient()) {
            return true;
         }

         target = context;
      }

      return this.context != null ? this.context.isDrawable(target) : false;
   }

   /**
    * Tests identity (==) against the focused value. Only a SourceProvider is unwrapped here,
    * unlike isHit, which also follows LinkedItem.
    */
   protected boolean isCurrentSelection(Object item) {
      SelectionModel selection = this.getContext();
      if (selection != null) {
         Object resolved = this.toItem(item);
         if (resolved instanceof SourceProvider) {
            SourceProvider source = ((SourceProvider)resolved).getSource();
            if (source != null) {
               resolved = source;
            }
         }

         return selection.focused().getValue() == resolved;
      } else {
         return false;
      }
   }

   protected LaneTheme getContext() {
      return this.context;
   }

   protected boolean isHighlighted(Object item, double time) {
      return false;
   }

   public ClipModel getView() {
      return this.view;
   }

   public LaneContext getTimeline() {
      return this.timeline;
   }

   public Color resolveColor(Object valueObject, DrawContext context, PaintContext paintContext) {
      // TimelineItems get the draw context's track color, or dark gray when there is no context.
      // EventParts get the track color only when a context exists. Everything else gets gray.
      if (valueObject instanceof TimelineItem) {
         return context != null ? context.getTrackColor() : Color.DARK_GRAY;
      } else {
         return context != null && valueObject instanceof EventPart ? context.getTrackColor() : Color.GRAY;
      }
   }

   public int getIndex(Object item) {
      if (item instanceof PaintContext) {
         return ((PaintContext)item).getIndex();
      } else {
         // Items that are neither a PaintContext nor an EventPart report -1.
         return item instanceof EventPart ? ((EventPart)item).getIndex() : -1;
      }
   }

   public DoubleRectangle computeBounds(
      Object valueObject, PaintContext context, LaneElement selectionState, double time, double value, double duration, long index
   ) {
      double x1 = this.computeLeft(valueObject, time);
      // The LaneElement is passed where computeDrawValue takes its DrawContext argument, so the
      // selection state is what subclasses see as the draw context.
      double y1 = this.computeDrawValue(valueObject, time, context, selectionState);
      // The third and fourth arguments are the width and height: the width comes from
      // computeExtent and the height from computeHeight.
      double x2 = this.computeExtent(valueObject, time);
      double y2 = this.computeHeight(valueObject, time);
      return new DoubleRectangle(x1, y1, x2, y2);
   }

   public boolean containsPoint(
      Object valueObject,
      PaintContext context,
      LaneElement selectionState,
      double time,
      double value,
      double duration,
      int index,
      DoublePoint point
   ) {
      DoubleRectangle bounds = this.computeBounds(valueObject, context, selectionState, time, value, duration, index);
      return bounds.contains(point);
   }

   public boolean intersectsRect(
      Object valueObject,
      PaintContext context,
      LaneElement selectionState,
      double time,
      double value,
      double duration,
      int index,
      DoubleRectangle rectangle
   ) {
      DoubleRectangle bounds = this.computeBounds(valueObject, context, selectionState, time, value, duration, index);
      // When the bounds have zero or negative width or height, the test becomes whether the
      // rectangle contains the bounds' origin point. A NaN width or height compares false against
      // 0 and so takes the intersects path.
      return !(bounds.getWidth() <= 0.0) && !(bounds.getHeight() <= 0.0)
         ? bounds.intersects(rectangle)
         : rectangle.containsCoordinates(bounds.getX(), bounds.getY());
   }

   /**
    * Time-to-x conversion is the timeline's and may honour its inversion; toTime is the reverse
    * direction through the same timeline.
    */
   public double toX(double time) {
      return this.timeline.timeToX(time);
   }

   public double toTime(double x) {
      return this.timeline.xToTime(x);
   }

   @Override
   public boolean isInverted() {
      return this.inverted;
   }

   /**
    * The bounds of a shape's element: the shape's bounds at the time.
    */
   @Override
   public DoubleRectangle computeShapeBounds(PaintContext shape, LaneElement group, int index, double time, double value,
      double duration) {
      // The shape serves both as the measured item and as its own paint context.
      return this.computeBounds(shape, shape, group, time, value, duration, index);
   }
}
