package com.drarovan.flt.document.core.master.device;

import com.drarovan.ramona.core.CoreBinding;

/**
 * An instance of component_settings (ComponentSettingsDevice); the class has one shared default.
 */
public class DeviceSpec extends CoreBinding {

  /**
   * Made once when the class loads; getDefault always returns this same object.
   */
  private static final DeviceSpec DEFAULT = new DeviceSpec();

  public static DeviceSpec getDefault() {
    return DEFAULT;
  }
}
