/*
 * Collects slash-separated path keys in three pending sets and prunes entries already covered by
 * an ancestor path. The constructor schedules a FlushTimerTask at the flush interval. flushIfDue
 * calls the subclass flush after a quiet interval or once any set grows past 100 entries, and
 * recordChange flushes at once for a key earlier passed to markDirty. drainPending hands out
 * copies of the sets and empties them. The pendingRemovals monitor guards all three sets, and
 * dirtyKeys has its own monitor.
 */
package unnamed;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

public abstract class PeriodicFlushBuffer {
   private final Set pendingRemovals = new HashSet();
   private final Set pendingAdds = new HashSet();
   private final Set pendingChanges = new HashSet();
   private long lastTouchTime;
   private final long flushInterval;
   private final Set dirtyKeys = new HashSet();
   private final TimerTask flushTask = new FlushTimerTask(this);

   protected abstract void flush();

   public PeriodicFlushBuffer(final Timer timer, final long flushInterval) {
      this.flushInterval = flushInterval;
      timer.schedule(this.flushTask, flushInterval, flushInterval);
   }

   public PendingPathChanges drainPending() {
      // Copies and clears all three sets in one critical section, so no key recorded meanwhile is
      // lost between the copy and the clear. An empty set becomes null in the result, and when all
      // three are empty null is returned.
      synchronized(this.pendingRemovals) {
         HashSet changeCopy = null;
         HashSet addCopy = null;
         HashSet removedCopy = null;
         if (!this.pendingChanges.isEmpty()) {
            changeCopy = new HashSet(this.pendingChanges);
         }

         if (!this.pendingAdds.isEmpty()) {
            addCopy = new HashSet(this.pendingAdds);
         }

         if (!this.pendingRemovals.isEmpty()) {
            removedCopy = new HashSet(this.pendingRemovals);
         }

         this.pendingRemovals.clear();
         this.pendingAdds.clear();
         this.pendingChanges.clear();
         return changeCopy == null && addCopy == null && removedCopy == null ? null : new PendingPathChanges(changeCopy, addCopy, removedCopy);
      }
   }

   public void recordChange(final String key) {
      this.lastTouchTime = System.currentTimeMillis();
      synchronized(this.pendingRemovals) {
         // A key already pending as a change needs nothing more. A key found in pendingRemovals is
         // only taken out of that set, and no change is recorded for it.
         if (!this.pendingChanges.contains(key) && !this.pendingRemovals.remove(key)) {
            // Drops every entry in any of the three sets that lies below key; for example,
            // recording /a removes /a/b but keeps /ab.
            Iterator iterator = this.pendingRemovals.iterator();

            while(iterator.hasNext()) {
               String oldKey = (String)iterator.next();
               if (isAncestorPath(key, oldKey)) {
                  iterator.remove();
               }
            }

            iterator = this.pendingAdds.iterator();

            while(iterator.hasNext()) {
               String oldKey = (String)iterator.next();
               if (isAncestorPath(key, oldKey)) {
                  iterator.remove();
               }
            }

            iterator = this.pendingChanges.iterator();

            while(iterator.hasNext()) {
               String oldKey = (String)iterator.next();
               if (isAncestorPath(key, oldKey)) {
                  iterator.remove();
               }
            }

            iterator = this.pendingChanges.iterator();

            // A change already recorded for an ancestor path covers this one.
            while(iterator.hasNext()) {
               String oldKey = (String)iterator.next();
               if (isAncestorPath(oldKey, key)) {
                  // Returning here also skips the dirty-key check below, so a dirty key covered by
                  // an ancestor change stays in dirtyKeys and triggers no flush.
                  return;
               }
            }

            this.pendingChanges.add(key);
         }
      }

      boolean remove;
      synchronized(this.dirtyKeys) {
         remove = this.dirtyKeys.remove(key);
      }

      if (remove) {
         this.flush();
      }

   }

   /**
    * Records key in pendingRemovals unless an ancestor path is already there, in which case the
    * do-while exits and nothing is added. pendingAdds and pendingChanges are not consulted.
    */
   public void addPendingAdd(final String key) {
      this.lastTouchTime = System.currentTimeMillis();
      synchronized(this.pendingRemovals) {
         Iterator iterator = this.pendingRemovals.iterator();

         String oldKey;
         do {
            if (!iterator.hasNext()) {
               this.pendingRemovals.add(key);
               return;
            }

            oldKey = (String)iterator.next();
         } while(!isAncestorPath(oldKey, key));

      }
   }

   /**
    * Records key in pendingAdds. It returns without adding when key is already in pendingRemovals
    * or pendingAdds, when pendingRemovals holds an ancestor of it, or when any set holds a path
    * below it. An equal key in pendingChanges does not block the add.
    */
   public void addPendingRemove(final String key) {
      this.lastTouchTime = System.currentTimeMillis();
      synchronized(this.pendingRemovals) {
         if (this.pendingRemovals.contains(key)) {
            return;
         }

         if (this.pendingAdds.contains(key)) {
            return;
         }

         Iterator iterator = this.pendingRemovals.iterator();

         String oldKey;
         do {
            if (!iterator.hasNext()) {
               iterator = this.pendingAdds.iterator();

               do {
                  if (!iterator.hasNext()) {
                     iterator = this.pendingChanges.iterator();

                     do {
                        if (!iterator.hasNext()) {
                           this.pendingAdds.add(key);
                           return;
                        }

                        oldKey = (String)iterator.next();
                     } while(!isAncestorPath(key, oldKey));

                     return;
                  }

                  oldKey = (String)iterator.next();
               } while(!isAncestorPath(key, oldKey));

               return;
            }

            oldKey = (String)iterator.next();
            if (isAncestorPath(oldKey, key)) {
               return;
            }
         } while(!isAncestorPath(key, oldKey));

      }
   }

   /**
    * The next recordChange for this key that reaches its end clears the mark and flushes
    * immediately.
    */
   public void markDirty(final String key) {
      synchronized(this.dirtyKeys) {
         this.dirtyKeys.add(key);
      }
   }

   /**
    * Strict test: the child must be longer, start with the ancestor and have '/' right after it.
    * /a and /a/b pass; /a and /ab fail, and equal strings fail. /a/ never matches /a/b, because
    * charAt(3) is 'b'.
    */
   private static boolean isAncestorPath(final String potentialAncestor, final String child) {
      int pathSize = potentialAncestor.length();
      return child.length() <= pathSize ? false : child.startsWith(potentialAncestor) && child.charAt(pathSize) == '/';
   }

   // Flushes once the interval has passed since the last change or a pending set grows past 100 entries.
   final void flushIfDue() {
      long now = System.currentTimeMillis();
      synchronized(this.pendingRemovals) {
         // Both tests are strict. With a 500 ms interval and the last touch at 1000, a check at
         // 1500 waits and one at 1501 flushes; 101 entries in any set flush regardless of time.
         if (now - this.lastTouchTime > this.flushInterval || this.pendingRemovals.size() > 100 || this.pendingAdds.size() > 100 || this.pendingChanges.size() > 100) {
            if (!this.pendingRemovals.isEmpty() || !this.pendingAdds.isEmpty() || !this.pendingChanges.isEmpty()) {
               this.flush();
            }

         }
      }
   }
}
