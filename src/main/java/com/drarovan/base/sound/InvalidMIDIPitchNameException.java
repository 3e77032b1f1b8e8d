package com.drarovan.base.sound;

import unnamed.FormattedException;

public class InvalidMIDIPitchNameException extends FormattedException {
  public InvalidMIDIPitchNameException(String pPitchName) {
    mPitchName = pPitchName;
  }

  @Override
  protected Object[] getMessageArgs() {
    // The offending pitch name is the only argument given to the message format.
    return new String[] { mPitchName };
  }

  private final String mPitchName;
}
