package com.drarovan.flt.document.core.master.device;

/**
 * A chain of devices as the insert_device_from_file function reaches it; the document's device
 * chains implement it.
 */
public interface DeviceChain {

  /**
   * Inserts the device stored in the file at index.
   */
  void insertDeviceFromFile(String fileLocation, int index);

  /** Loads the device file at index (the tests' form of insertDeviceFromFile). */
  default void loadFile(String fileLocation, int index) {
    // Same as insertDeviceFromFile, so implementations only need that method.
    insertDeviceFromFile(fileLocation, index);
  }

  /** The device at index, null when there is none. */
  Device getDevice(int index);

  default Device getDeviceAt(int index) {
    // Same as getDevice: null when no device is at index.
    return getDevice(index);
  }
}
