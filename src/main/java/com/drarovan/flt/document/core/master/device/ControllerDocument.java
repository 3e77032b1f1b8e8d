package com.drarovan.flt.document.core.master.device;

import unnamed.ControllerInfo;
import com.drarovan.flt.prefs.ControllerSettings;

/**
 * A controller set up by the user: the device and the settings (its mapping) it runs with.
 */
public class ControllerDocument implements ControllerInfo {
   /**
    * Device and settings are fixed together; other settings objects need a new ControllerDocument.
    */
   private final ControllerDevice device;
   private final ControllerSettings settings;

   public ControllerDocument(ControllerDevice device, ControllerSettings settings) {
      this.device = device;
      this.settings = settings;
   }

   public ControllerDevice getDevice() {
      return device;
   }

   public ControllerSettings getSettings() {
      return settings;
   }
}
