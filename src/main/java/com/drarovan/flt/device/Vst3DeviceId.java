package com.drarovan.flt.device;

/**
 * A VST3 plug-in, named by the class id of its audio processor (a 32 digit hex string).
 */
public class Vst3DeviceId extends DeviceId {
   private final String classId;

   public Vst3DeviceId(String classId) {
      this.classId = classId;
   }

   @Override
   public String getKey() {
      // Lower case makes class ids that differ only in case name the same device.
      return "vst3-" + classId.toLowerCase();
   }
}
