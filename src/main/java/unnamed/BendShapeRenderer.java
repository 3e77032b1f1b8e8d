/*
 * Draws shape items as a box with its top-left corner cut diagonally, filled and outlined, with a
 * small right-pointing triangle centred inside. Colors come from the shape's own color, lightened
 * and darkened differently when the shape is hit. Its horizontal extent is measured back from the
 * parent's left edge, and its height fills the track.
 */
package unnamed;

public class BendShapeRenderer extends ArrowShapePainter {
   private final int inset = 5;
   private final int margin = 15;

   public BendShapeRenderer(
      com.drarovan.graphics.Context graphics, ClipModel model, LaneContext view, LaneTheme timeline, com.drarovan.base.geom.LongRectangle bounds
   ) {
      super(graphics, model, view, timeline, bounds);
   }

   @Override
   protected void paintNode(
      com.drarovan.graphics.Context g,
      DrawableItem item,
      double time,
      DrawContext drawContext,
      boolean selected,
      boolean dragging,
      double x,
      double y,
      double width,
      double height
   ) {
      if (item instanceof ShapeItem) {
         this.paintShape(g, (ShapeItem)item, time, x, y, width, height);
      }
   }

   protected void paintShape(com.drarovan.graphics.Context g, ShapeItem shape, double time, double x, double y, double width, double height) {
      double lineWidth = 1.0;
      // Shapes narrower than 2 pixels draw nothing.
      if (!(width < 2.0)) {
         this.getTrack();
         boolean hit = this.isHit(shape);
         Color baseColor = shape.getColor();
         // When hit, the outline moves 30% toward white and the fill only 10% toward black. When
         // not hit, the outline is the base color and the fill moves 50% toward black. The arrow
         // is the fill darkened by a further 50%.
         Color outlineColor = hit ? baseColor.mix(Color.WHITE, 0.3F) : baseColor;
         var fillColor = hit ? baseColor.mix(Color.BLACK, 0.1F) : baseColor.mix(Color.BLACK, 0.5F);
         var arrowColor = fillColor.mix(Color.BLACK, 0.5F);
         int spacing = 10;
         double left = CoordUtils.floor(x) + lineWidth * 0.5;
         double symbolY = y + 5.0;
         // The path is built twice: once inset by 0.5 to be filled, and once with no inset to be
         // stroked, so the outline sits on the outer edge.
         this.drawSymbol(g, left, y, width, height, 0.5, symbolY);
         g.setColor(fillColor);
         g.fill();
         this.drawSymbol(g, left, y, width, height, 0.0, symbolY);
         g.setLineWidth(lineWidth);
         g.setColor(outlineColor);
         g.stroke();
         g.setColor(arrowColor);
         long arrowHeight = this.durationToPixels(7L);
         long arrowWidth = this.durationToPixels(5L);
         double arrowX = x + (width - arrowWidth) / 2.0 + 1.0;
         double arrowY = y + (height - arrowHeight) / 2.0 + 1.0;
         g.moveTo(arrowX, arrowY);
         g.lineTo(arrowX, arrowY + arrowHeight);
         // The triangle is 7 by 5 duration units converted to pixels. Its tip's y uses integer
         // division, so a height of 7 puts the tip 3 pixels down, not 3.5.
         g.lineTo(arrowX + arrowWidth, arrowY + arrowHeight / 2L);
         g.lineTo(arrowX, arrowY);
         g.fill();
      }
   }

   private void drawSymbol(com.drarovan.graphics.Context g, double x, double y, double width, double height, double offset, double symbolY) {
      // The cut corner is a third of the height and is applied on both the x and the y side. For
      // example, a height of 30 cuts 10 pixels along each edge.
      double corner = height / 3.0;
      g.moveTo(x + width - offset, y + offset);
      g.lineTo(x + width - offset, y + height - offset);
      g.lineTo(x + offset, y + height - offset);
      g.lineTo(x + offset, y + corner);
      g.lineTo(x + corner, y + offset);
      g.lineTo(x + width - offset, y + offset);
   }

   @Override
   protected double computeHeight(Object item, double time) {
      // Example: track height 20 at scale 1.0 gives 20 - 1 + 0.5 = 19.5.
      return this.getTrack().getHeight() - this.getScale() + 0.5;
   }

   @Override
   protected double computeLeft(Object item, double time) {
      // For ItemLayout items the left edge equals computeRight, giving no width. Other items are
      // 13 duration units wide, ending at the parent's left edge.
      if (item instanceof ItemLayout) {
         return super.computeLeft(item, time);
      } else {
         double left = this.computeRight(item, time) - this.durationToPixels(13L);
         return left;
      }
   }

   @Override
   protected double computeRight(Object item, double time) {
      return super.computeLeft(item, time);
   }

   @Override
   protected double computeDrawValue(Object item, double time, PaintContext paintContext, DrawContext drawContext) {
      return 0.0;
   }

   public ClipModel getTrack() {
      // The parent's layout is cast to ClipModel, so getLayout and getView both return the same
      // track object.
      return (ClipModel)super.getLayout();
   }

   @Override
   public TrackModel getCurrentItem() {
      return super.getCurrentItem();
   }

   @Override
   public Color resolveColor(Object valueObject, DrawContext context, PaintContext paintContext) {
      return new Color(0.7F, 0.7F, 0.7F);
   }

   @Override
   public ClipModel getLayout() {
      return this.getTrack();
   }

   @Override
   public ClipModel getView() {
      return this.getTrack();
   }
}
