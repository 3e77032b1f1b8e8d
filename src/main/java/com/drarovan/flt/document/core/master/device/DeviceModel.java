package com.drarovan.flt.document.core.master.device;

/**
 * A device of a document as the application shows it (in the device panel of the active window).
 */
public class DeviceModel {
}
