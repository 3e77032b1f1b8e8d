/*
 * Paints range items as outlined, filled rectangles spanning the full track height minus a small
 * margin. Edges come from the item's start and end positions converted to pixels, clamped by the
 * inherited computeMinX and computeMaxX. Colors come from the track theme's selected or default
 * event style, at half alpha when highlighted. setStyle and clearStyle only store or clear the
 * style field.
 */
package unnamed;

import com.drarovan.base.geom.DoubleRectangle;

public class RectangleEventRenderer extends AbstractRangePainter implements RangeEventPainter {
   private TrackModel style;

   public RectangleEventRenderer(
      com.drarovan.graphics.Context graphics, ClipModel view, LaneContext context, LaneTheme timeline, com.drarovan.base.geom.LongRectangle bounds
   ) {
      super(graphics, view, context, timeline, bounds);
   }

   @Override
   public void setStyle(double start, double end, TrackModel style, DrawContext drawContext) {
      this.style = style;
   }

   @Override
   public void clearStyle(double start, double end, TrackModel style, DrawContext drawContext) {
      this.style = null;
   }

   @Override
   public void paintEvent(ItemLayout item, double time, DrawContext drawContext) {
      com.drarovan.graphics.Context g = this.getGraphics();
      // Left uses the clamped computeMinX, and the width comes from computeSpan, which is also
      // based on the clamped edges.
      double left = this.computeMinX(item, time);
      double top = this.computeDrawValue(item, time, null, drawContext);
      double width = this.computeSpan(item, time);
      double height = this.computeHeight(item, time);
      double lineWidth = 1.0;
      double topMargin = 1.0;
      // Nothing is drawn when the span is under 2 pixels or the item is null.
      if (!(width < 2.0) && item instanceof ItemLayout) {
         boolean highlighted = this.isHighlighted(item, time);
         boolean hit = this.isHit(item);
         ClipModel track = this.getTrack();
         com.drarovan.flt.widget.theme.EventTheme eventTheme = track.getWidgetTheme().getEventTheme();
         com.drarovan.flt.widget.theme.EventStyle eventStyle = hit ? eventTheme.getSelectedStyle() : eventTheme.getDefaultStyle();
         Color outlineColor = eventStyle.getOutlineColor().resolveColorFromContext(track);
         Color fillColor = eventStyle.getFillColor().resolveColorFromContext(track);
         if (highlighted) {
            float alpha = 0.5F;
            outlineColor = new Color(outlineColor.getRed(), outlineColor.getGreen(), outlineColor.getBlue(), 0.5F);
            fillColor = new Color(fillColor.getRed(), fillColor.getGreen(), fillColor.getBlue(), 0.5F);
         }

         // The half-pixel offset puts the 1-pixel outline on pixel centres. The top is pushed down
         // by 1 and the height reduced by the same amount.
         DoubleRectangle rect = new DoubleRectangle(left + lineWidth * 0.5, top + topMargin + lineWidth * 0.5, width - lineWidth, height - topMargin);
         g.setColor(outlineColor);
         g.setLineWidth(lineWidth);
         g.rectangle(rect);
         g.stroke();
         // The fill is inset half a pixel inside the stroked rectangle.
         rect.inset(0.5);
         g.setColor(fillColor);
         g.rectangle(rect);
         g.fill();
      }
   }

   @Override
   protected double computeSpan(Object item, double time) {
      // Example: minX 10 and maxX 30 give 19. The result never drops below 1.
      return Math.max(1.0, this.computeMaxX(item, time) - this.computeMinX(item, time) - 1.0);
   }

   @Override
   protected double computeExtent(Object item, double time) {
      // A negative difference, such as an end before the start, clamps to 0.
      return Math.max(CoordUtils.floor(this.computeRight(item, time) - this.computeLeft(item, time)), 0.0);
   }

   @Override
   protected double computeHeight(Object item, double time) {
      return this.getTrack().getHeight() - this.durationToPixels(2L);
   }

   @Override
   protected double computeLeft(Object item, double time) {
      // Unlike the base class, the edges come from the item's start and end positions converted
      // directly to pixels, not from toX and the offset.
      double startX = this.durationToPixels(this.getStartPosition(item, time, 0L));
      return CoordUtils.floor(startX);
   }

   @Override
   protected double computeRight(Object item, double time) {
      double endX = this.durationToPixels(this.getEndPosition(item, time, 0L));
      // Example: an end of 20.2 pixels floors to 20 and becomes 21, so a start of 10.4 (floored to
      // 10) gives an extent of 11.
      return CoordUtils.floor(endX) + 1.0;
   }

   @Override
   protected double computeDrawValue(Object item, double time, PaintContext paintContext, DrawContext drawContext) {
      return 0.0;
   }

   public ClipModel getTrack() {
      // The parent's view is cast to ClipModel, so getView returns the same track.
      return (ClipModel)super.getView();
   }

   @Override
   public Color resolveColor(Object valueObject, DrawContext context, PaintContext paintContext) {
      return new Color(0.7F, 0.7F, 0.7F);
   }

   @Override
   public ClipModel getView() {
      return this.getTrack();
   }
}
