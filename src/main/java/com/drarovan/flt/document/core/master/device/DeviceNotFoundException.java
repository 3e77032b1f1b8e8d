package com.drarovan.flt.document.core.master.device;

import com.drarovan.flt.device.DeviceReference;

import unnamed.LocalizedException;

/**
 * No file holds the device a document refers to: it is neither a core device nor in an installed
 * package.
 */
public class DeviceNotFoundException extends LocalizedException {

  private final DeviceReference device;

  /**
   * The reference is kept only to fill in the message.
   */
  public DeviceNotFoundException(final DeviceReference device) {
    this.device = device;
  }

  @Override
  protected Object[] getMessageArguments() {
    // The missing device's reference is the localized message's only argument.
    return new Object[] {device};
  }
}
