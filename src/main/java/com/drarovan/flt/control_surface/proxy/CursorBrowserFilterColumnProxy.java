/*
 * Keeps a filter-column proxy pointed at whichever column of a browser search session is currently
 * selected, and lets callers move that selection. Selection lives in mCurrentFilterColumn, and its
 * listener retargets the proxy on every change. connectToSearchSession must run before the select
 * methods do anything, because they all check mSession. Each time a target connects, the hasNext
 * and hasPrevious values are recomputed from its position; they reset to false when it
 * disconnects.
 */
package com.drarovan.flt.control_surface.proxy;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.extension.callback.BooleanValueChangedCallback;
import com.drarovan.extension.controller.api.BooleanValue;
import com.drarovan.extension.controller.api.CursorBrowserFilterColumn;
import com.drarovan.flt.control_surface.values.ComputedBooleanValue;

import unnamed.BrowserFilterItem;
import unnamed.BrowserSearchSession;
import unnamed.Event;
import unnamed.ValueListener;
import unnamed.SettableObjectValue;

public class CursorBrowserFilterColumnProxy extends BrowserFilterColumnProxy implements CursorBrowserFilterColumn {

   // Makes the proxy target follow the currently selected filter column
   private ValueListener mCurrentFilterColumnListener = new ValueListener<Event>() {

      @Override
      public void eventOccurred(final Event event) {
         // Runs on every change of the selected column, including the null set during disconnect,
         // which hands setTarget a null item.
         final BrowserFilterItem item = (BrowserFilterItem) event.getItem();
         setTarget(item);
      }
   };

   /**
    * Holds the selected column. It only drives the target while connectToSearchSession's listener
    * is attached.
    */
   SettableObjectValue mCurrentFilterColumn = new SettableObjectValue();
   BrowserSearchSession mSession;

   private final ComputedBooleanValue mCanSelectPrevious;
   private final ComputedBooleanValue mCanSelectNext;

   public CursorBrowserFilterColumnProxy(final ControlSurfaceObject obj) {
      super(obj);
      // Both flags start false and only change once connectToTarget runs.
      mCanSelectNext = new ComputedBooleanValue(this, false);
      mCanSelectPrevious = new ComputedBooleanValue(this, false);
   }

   @Override
   public BooleanValue hasNext() {
      return mCanSelectNext;
   }

   @Override
   public BooleanValue hasPrevious() {
      return mCanSelectPrevious;
   }

   @Override
   public void selectPrevious() {
      exec(new Runnable() {
         @Override
         public void run() {
            if (mSession != null && mCurrentFilterColumn != null) {
               final BrowserFilterItem item = (BrowserFilterItem) mCurrentFilterColumn.getValue();
               if (item != null) {
                  // An index of 0 or less leaves the selection as it is, so selecting previous at
                  // the first item does nothing.
                  final int index = mSession.indexOf(item);
                  if (index > 0) {
                     mCurrentFilterColumn.setValue(mSession.getItemAt(index - 1));
                  }
               }
            }
         }
      });
   }

   @Override
   public void selectNext() {
      exec(new Runnable() {
         @Override
         public void run() {
            if (mSession != null && mCurrentFilterColumn != null) {
               final BrowserFilterItem item = (BrowserFilterItem) mCurrentFilterColumn.getValue();
               if (item != null) {
                  final int size = mSession.getSize();
                  final int index = mSession.indexOf(item);
                  // With 3 items, index 2 gives 2 < 2, which is false, so the last item stays
                  // selected.
                  if (index < size - 1) {
                     mCurrentFilterColumn.setValue(mSession.getItemAt(index + 1));
                  }
               }
            }
         }
      });
   }

   @Override
   public void selectFirst() {
      exec(new Runnable() {
         @Override
         public void run() {
            if (mSession != null && mCurrentFilterColumn != null) {
               // An empty session leaves the selection unchanged.
               if (mSession.getSize() > 0) {
                  mCurrentFilterColumn.setValue(mSession.getItemAt(0));
               }
            }
         }
      });
   }

   @Override
   public void selectLast() {
      exec(new Runnable() {
         @Override
         public void run() {
            if (mSession != null && mCurrentFilterColumn != null) {
               final int size = mSession.getSize();
               if (size > 0) {
                  mCurrentFilterColumn.setValue(mSession.getItemAt(size - 1));
               }
            }
         }
      });
   }

   @Override
   public void addCanSelectPreviousObserver(final BooleanValueChangedCallback callback) {
      // Still registers the observer after flagging the call as deprecated.
      deprecated(1, 2, "Use hasPrevious() instead");
      mCanSelectPrevious.addValueObserver(callback);
   }

   @Override
   public void addCanSelectNextObserver(final BooleanValueChangedCallback callback) {
      deprecated(1, 2, "Use hasNext() instead");
      mCanSelectNext.addValueObserver(callback);
   }

   public void connectToSearchSession(final BrowserSearchSession session) {
      assert Asserts.check(session != null);
      mSession = session;
      // The listener is attached before the first item is set, so that set already retargets the
      // proxy.
      mCurrentFilterColumn.addListener(mCurrentFilterColumnListener);
      if (mSession.getSize() > 0) {
         mCurrentFilterColumn.setValue(mSession.getItemAt(0));
      }
      connectObservers(mSession);
   }

   public void disconnectFromSearchSession(final BrowserSearchSession session) {
      assert Asserts.check(session != null);
      // Clearing the value while the listener is still attached retargets the proxy to null before
      // the listener is removed.
      mCurrentFilterColumn.setValue(null);
      mCurrentFilterColumn.removeListener(mCurrentFilterColumnListener);
      disconnectObservers(session);
      // After this, the select methods become no-ops until a session is connected again.
      mSession = null;
   }

   @Override
   protected void connectToTarget(BrowserFilterItem target) {
      super.connectToTarget(target);
      // Reads mSession, so a session must be connected first. With 3 items and the target at index
      // 1, both next and previous become true.
      mCanSelectNext.setBoolValue(mSession.indexOf(target) < mSession.getSize() - 1);
      mCanSelectPrevious.setBoolValue(mSession.indexOf(target) > 0);
   }

   @Override
   protected void disconnectFromTarget(BrowserFilterItem target) {
      // The flags are cleared before the superclass detaches the target, so observers never see
      // stale navigation state.
      mCanSelectNext.setBoolValue(false);
      mCanSelectPrevious.setBoolValue(false);
      super.disconnectFromTarget(target);
   }
}
