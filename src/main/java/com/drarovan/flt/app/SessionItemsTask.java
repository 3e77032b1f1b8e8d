package com.drarovan.flt.app;

import java.util.List;

import unnamed.Session;
import unnamed.SessionItem;

/**
 * Adds the given items to the current session, on the event thread. Without a session nothing is
 * added.
 */
class SessionItemsTask implements Runnable {

   final FloatMainApplication application;
   private final List items;

   SessionItemsTask(final FloatMainApplication application, final List items) {
      super();
      this.application = application;
      this.items = items;
   }

   @Override
   public void run() {
      final Session session = application.getCurrentSession();
      if (session == null) {
         return;
      }
      // Added in list order. An item that is not a SessionItem makes the cast throw partway, after
      // the earlier items were added.
      for (final Object item : items) {
         session.add((SessionItem) item);
      }
   }

}
