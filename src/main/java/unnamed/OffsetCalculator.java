/*
 * Measures an item's vertical hit distance for the hit tester. It resolves the item's time and
 * converts it to a bar position. It then subtracts the context height and adds the track height.
 * computeDistance casts its arguments and delegates to computeOffset.
 */
package unnamed;

import com.drarovan.base.geom.DoublePoint;

public class OffsetCalculator extends AbstractHitTester
{
	public OffsetCalculator(DoublePoint origin, double grabPoint, HitSettings grabResolution, long heightPerUnit, boolean barGranularity, double preview)
	{
		super(origin, grabPoint, grabResolution, heightPerUnit, barGranularity, preview);
	}
	
   public double computeOffset(final TimedItem item, final SourceProvider context)
   {
      // The context must also be a PaintContext for the cast below; a bar position of 4.0, height
      // 2.0 and track height 1.5 give 4.0 − 2.0 + 1.5 = 3.5.
      final MusicTime musicTime = this.resolveTarget(item, context);
      final PaintContext location = (PaintContext)context;
      final double itemBarTime = TimeConversion.toBarPosition(musicTime, this.time, context.getTimeScale());
      final double itemHeight = context.getHeight();
      final double trackHeight = location.getTrackHeight();
      return itemBarTime - itemHeight + trackHeight;
   }
	
   @Override
   public double computeDistance(LaneClip item, SourceProvider context)
   {
	   // The cast requires every LaneClip reaching this method to be a TimedItem.
	   return computeOffset((TimedItem) item, context);
   }
}
