package com.drarovan.flt.document.core.master.device;

import com.drarovan.flt.device.ControllerModel;

/**
 * A hardware controller attached to the program, of a given model.
 */
public class ControllerDevice {
   /**
    * Fixed at construction; the model's key names the mapping file.
    */
   private final ControllerModel model;

   public ControllerDevice(ControllerModel model) {
      this.model = model;
   }

   public ControllerModel getModel() {
      return model;
   }
}
