/*
 * Exception for a pitch name that cannot be parsed; the rejected name is the only argument passed
 * to the localized message.
 */
package com.drarovan.base.sound;

import unnamed.LocalizedException;

public class InvalidMIDIPitchNameException extends LocalizedException {
  public InvalidMIDIPitchNameException(String pPitchName) {
    mPitchName = pPitchName;
  }

  @Override
  protected Object[] getMessageArguments() {
    return new String[] { mPitchName };
  }

  private final String mPitchName;
}
