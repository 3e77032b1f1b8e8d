/*
 * Unpacks each value-change event into its new and old activation states and passes both, new
 * first, to the application's handler.
 */
package com.drarovan.flt.app;

import unnamed.Event;
import unnamed.TemporaryActivationState;
import unnamed.ValueListener;

/**
 * Hands each change of the temporary activation state to the application, on the event thread.
 */
class TemporaryActivationListener implements ValueListener {

   final FloatMainApplication application;

   TemporaryActivationListener(final FloatMainApplication application) {
      super();
      this.application = application;
   }

   @Override
   public void eventOccurred(final Object event) {
      // The cast assumes every event delivered here is an Event; any other object throws
      // ClassCastException.
      final Event change = (Event) event;
      final TemporaryActivationState newState = (TemporaryActivationState) change.getNewValue();
      final TemporaryActivationState oldState = (TemporaryActivationState) change.getOldValue();
      // On the event thread the handler runs at once; from any other thread it is queued, and the
      // lambda keeps the states read from this event.
      if (application.isEventThread()) {
         application.onActivationStateChanged(newState, oldState);
      } else {
         application.invokeLater(() -> application.onActivationStateChanged(newState, oldState));
      }
   }

}
