/*
 * Gives every session the same timeout and ignores the session argument.
 */
package com.drarovan.flt.app;

import unnamed.Session;
import unnamed.TimeoutProvider;

class SessionTimeoutPolicy implements TimeoutProvider {

   final FloatMainApplication application;

   SessionTimeoutPolicy(final FloatMainApplication application) {
      super();
      this.application = application;
   }

   @Override
   public long getTimeoutMillis(final Session session) {
      // 10 × 60 × 1000 = 600000 ms, ten minutes.
      return 10 * 60 * 1000;
   }

}
