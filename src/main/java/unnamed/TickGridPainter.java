package unnamed;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.base.geom.LongRectangle;
import com.drarovan.base.geom.DoubleRectangle;
import com.drarovan.graphics.Context;
import com.drarovan.graphics.PixelBuffer;

import gnu.trove.map.TObjectIntMap;
import gnu.trove.map.hash.TObjectIntHashMap;

/**
 * Paints lane items as flat color blocks into a pixel buffer, placing each item
 * vertically by its index between the configured minimum and maximum level.
 */
public class TickGridPainter extends AbstractEventPainter
{
   /**
    * Bounds of the level range used by computeItemX; they are set only in updateRange, from its
    * zoomLevel and xZoom arguments.
    */
   private int minLevel;
   private int maxLevel;
   private TObjectIntMap indexMap = new TObjectIntHashMap();
   /**
    * Holds the ARGB value for each element after its first lookup in getColorIndex.
    */
   private TObjectIntMap colorIndexCache = new TObjectIntHashMap();
   /**
    * Pixel buffer the size of the model that drawItem fills; its toArgb also turns colors into the
    * stored int values.
    */
   private final PixelBuffer palette;
   
   public TickGridPainter(Context canvas, ClipModel model, LaneContext cache,
      LaneTheme source, LongRectangle bounds)
   {
      super(canvas, model, cache, source, bounds);
      palette = canvas.createPixelBuffer(0, 0, model.getWidth(), model.getHeight());
      assert Asserts.check(palette != null);
   }
   
   @Override
   public void updateRange(double startValue, double range, int zoomLevel,
                        int xZoom)
   {
      super.updateRange(startValue, range, zoomLevel, xZoom);
      minLevel = zoomLevel;
      maxLevel = xZoom;
   }

   public int getColorIndex(LaneElement element)
   {
      if(colorIndexCache.containsKey(element))
      {
         return colorIndexCache.get(element);
      }
      Color color = element.getColor();
      // The gray base is used when the element itself is selected or its parent is not. Only an
      // unselected element under a selected parent gets the black base with the stronger color
      // share.
      boolean neutralize = element.isSelected() || !element.getParent().isSelected();
      int index = computeColorIndex(color, palette, neutralize);
      colorIndexCache.put(element, index);
      return index;
   }

   protected int computeColorIndex(Color color, PixelBuffer palette, boolean neutralize)
   {
      final Color neutral = neutralize? new Color(0.4f, 0.4f, 0.4f) : Color.BLACK;
      final Color result = neutral.mix(color, neutralize ? 0.2f : 0.45f);
      return palette.toArgb(result);
   }

   @Override
   public void collectPaint(NoteBatch content, PaintContext paintContext, LaneElement laneItem,
      double targetWidth, double targetHeight, double scale, double startX, double endX, int index,
      boolean drawLabel, boolean drawFooter, boolean drawIdentifier, boolean drawValue, boolean hover, boolean select)
   {
      // Hovered items are skipped, so hover state adds no paint here.
      if(hover)
      {
         return;
      }
      super.collectPaint(content, paintContext, laneItem, targetWidth, targetHeight, scale, startX, endX,
         index, drawLabel, drawFooter, drawIdentifier, drawValue, hover, select);
   }

   @Override
   public void drawBatch(NoteBatch itemState, ItemGroup itemRegion,
                               LaneElement laneItem, double laneStartX,
                               double laneEndX, double leftTop,
                               double rightTopX, double drawValue, double areaHeight, int editedItem, boolean drawBackground,
                               boolean drawHeader, boolean drawLabel, boolean drawSelectedItem, boolean resizedLane, boolean modeChanged)
   {
      // When resizedLane is set, the batch is skipped entirely.
      if(resizedLane)
      {
         return;
      }
      super.drawBatch(itemState, itemRegion, laneItem, laneStartX, laneEndX, leftTop, rightTopX, drawValue,
         areaHeight, editedItem, drawBackground, drawHeader, drawLabel, drawSelectedItem, resizedLane, modeChanged);
   }

   @Override
   protected void drawItem(Context context, ItemGroup itemRegion, BarLaneElement laneElement, int itemIndex, double rightEvents, double verticalScale, double horizontalRange, double edges,
      double itemEndY, boolean showLabel, boolean edit, boolean fill, boolean resizedLane, boolean edgesFlipped, DoubleRectangle item)
   {
      assert Asserts.check(context!=null);
      assert Asserts.check(itemRegion!=null);
      {
         {
            // Items under one pixel in either dimension are skipped; the rest are truncated to
            // whole pixels and filled into the pixel buffer rather than the context.
            if(item.getHeight() < 1 || item.getWidth() < 1)
            {
               return;
            }
            final int colorIndex = getColorIndex(laneElement);

            palette.fillRect(
               (long)item.getX(),
               (long)item.getY(),
               (int)item.getWidth(),
               (int)item.getHeight(),
               colorIndex);
         }
      }

   }
   
   private double computeItemX(int lod)
   {
      final int border = getLabelWidth();
      if(maxLevel>minLevel)
      {
         assert Asserts.check(lod>=minLevel);
         assert Asserts.check(lod<=maxLevel);
         // Two extra levels on each side keep the extremes off the edges. Example: levels 0 to 10,
         // lod 5, height 100, label width 20: sx is -2, range 14, lod becomes 7, s is 74 and r is
         // 37, giving 20 + 3 + snap(37) + 1. Higher levels give a smaller r.
         final int sx = minLevel-2;
         double range = (maxLevel+2)-sx;
         lod-=sx;
         double s = getTimeline2().getHeight() - border - 2*padding;
         double r = s-s*lod/range;
         double y = CoordUtils.snap(r);
         return border + padding + y + 1;
      }
      // With no level range, every item sits at the label width plus padding.
      return border + padding;
   }
   
   @Override
   protected double computeDrawValue(Object item, double time, PaintContext paintContext,
      DrawContext drawContext)
   {
      // The draw value comes from the paint context's index, not from the item or the time.
      return computeItemX(paintContext.getIndex());
   }
   
   @Override
   protected double computeHeight(Object item, double time)
   {
      // Item height is two units of the current scale.
      return 2 * getScale();
   }
   
}
