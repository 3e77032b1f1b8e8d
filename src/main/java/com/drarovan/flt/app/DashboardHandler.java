package com.drarovan.flt.app;

import unnamed.Event;
import unnamed.ValueListener;

/**
 * The dashboard resource's default listener: a document path the dashboard asks for (a recent
 * project, a demo) is opened like a path given to the running program.
 */
class DashboardHandler implements ValueListener {

   final FloatMainApplication application;

   DashboardHandler(final FloatMainApplication application) {
      super();
      this.application = application;
   }

   @Override
   public void eventOccurred(final Object event) {
      final Object path = ((Event) event).getValue();
      // The event value may be any object and its string form is the path. Null or empty text
      // opens nothing.
      if (path != null && !path.toString().isEmpty()) {
         application.openPath(path.toString());
      }
   }

}
