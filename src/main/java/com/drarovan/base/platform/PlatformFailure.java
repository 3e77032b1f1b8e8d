/*
 * Concrete PlatformException for a general platform failure, with an optional message.
 */
package com.drarovan.base.platform;

public class PlatformFailure extends PlatformException {
   public PlatformFailure() {
   }

   public PlatformFailure(String message) {
      super(message);
   }
}
