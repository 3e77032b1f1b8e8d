/*
 * Abstract checked exception that platform failures extend, with or without a message.
 */
package com.drarovan.base.platform;

public abstract class PlatformException extends Exception {
   protected PlatformException() {
   }

   protected PlatformException(String message) {
      super(message);
   }
}
