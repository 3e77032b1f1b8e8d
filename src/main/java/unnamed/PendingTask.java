package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Work whose result comes later: once it is finished, each listener is told (with the task) and
 * getResult() holds what the work gave.
 */
public class PendingTask {
   /**
    * Copy-on-write lets a listener be added while finish is iterating, with no
    * ConcurrentModificationException. A listener added after finish is never told.
    */
   private final List<ValueListener<PendingTask>> listeners = new CopyOnWriteArrayList<>();
   private volatile Object result;

   public void addListener(final ValueListener<PendingTask> listener) {
      listeners.add(listener);
   }

   /** Called by the work when it is done, with what it gave. */
   public void finish(final Object result) {
      // The result is written before any listener runs, so getResult() inside a listener already
      // sees it.
      this.result = result;
      for (final ValueListener<PendingTask> listener : listeners) {
         listener.eventOccurred(this);
      }
   }

   /**
    * Null before finish.
    */
   public Object getResult() {
      return result;
   }
}
