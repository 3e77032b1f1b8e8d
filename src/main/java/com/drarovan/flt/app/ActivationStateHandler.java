package com.drarovan.flt.app;

import unnamed.Event;
import unnamed.ValueListener;

/**
 * Told when the activation checker's activated state changes. Once an activation is accepted the
 * heartbeat starts, on the event thread.
 */
class ActivationStateHandler implements ValueListener {

   final FloatMainApplication application;

   ActivationStateHandler(final FloatMainApplication application) {
      super();
      this.application = application;
   }

   @Override
   public void eventOccurred(final Object event) {
      // Only a change to TRUE acts; a change to false or null leaves a running heartbeat alone.
      if (Boolean.TRUE.equals(((Event) event).getNewValue())) {
         // startHeartbeat must run on the event thread: called directly when already there, posted
         // otherwise.
         if (application.isEventThread()) {
            application.startHeartbeat();
         } else {
            application.invokeLater(application::startHeartbeat);
         }
      }
   }

}
