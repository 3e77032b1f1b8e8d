/*
 * A base for timed operations that carry a clip model, a lane handle, a start, an end and a level.
 * All are held in final fields set once by the constructor, while the time and origin go to
 * TimedOperation.
 */
package unnamed;

abstract class NoteRangeBase extends TimedOperation
{
   protected final double start;
   protected final ClipModel lane;
   protected final LaneHandle curve;
   protected final double end;
   protected final double level;

   /**
    * Start, end and level are stored as given, with no ordering or range checks.
    */
   protected NoteRangeBase(OperationTarget target, ClipModel lane, LaneHandle curve, double time, double start, double end, double level, OperationOrigin origin) {
      super(target, time, origin);
      this.lane = lane;
      this.curve = curve;
      this.start = start;
      this.end = end;
      this.level = level;
   }

   public ClipModel getLane() {
      return this.lane;
   }

   public LaneHandle getCurve() {
      return this.curve;
   }

   public double getStart() {
      return this.start;
   }

   public double getEnd() {
      return this.end;
   }

   public double getLevel() {
      return this.level;
   }
}
