package unnamed;

/**
 * An operation on the document, done on a target at a time (in beats), as its origin issued it.
 */
public abstract class TimedOperation
{
   private final OperationTarget target;
   private final double time;
   private final OperationOrigin origin;

   /**
    * Target, time and origin are fixed at construction; the time is in beats.
    */
   protected TimedOperation(final OperationTarget target, final double time, final OperationOrigin origin) {
      this.target = target;
      this.time = time;
      this.origin = origin;
   }
}
