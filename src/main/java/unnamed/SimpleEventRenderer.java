/*
 * A lane item renderer that forwards its five arguments, then passes null, null, 0 and the
 * source's height to the parent constructor.
 */
package unnamed;

public class SimpleEventRenderer extends LaneItemRenderer {
   public SimpleEventRenderer(
      com.drarovan.graphics.Context graphics, ClipModel source, LaneContext context, LaneTheme target, com.drarovan.base.geom.LongRectangle bounds
   ) {
      super(graphics, source, context, target, bounds, null, null, 0L, source.getHeight());
   }
}
