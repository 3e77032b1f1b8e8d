package com.drarovan.flt.device;

/**
 * A hardware controller model, named by vendor and product. The key names the controller's mapping
 * file.
 */
public class ControllerModel {
   private final String vendor;
   private final String product;

   public ControllerModel(String vendor, String product) {
      this.vendor = vendor;
      this.product = product;
   }

   public String getKey() {
      // Vendor and product joined by one space, e.g. "X1" and "Pad" give "X1 Pad".
      return vendor + " " + product;
   }
}
