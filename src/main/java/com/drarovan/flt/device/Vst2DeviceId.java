package com.drarovan.flt.device;

/**
 * A VST2 plug-in, named by its four-character plug-in id and, for shells, the sub id of the plug-in
 * inside the shell (0 when there is none).
 */
public class Vst2DeviceId extends DeviceId {
   private final int pluginId;
   private final int subId;

   public Vst2DeviceId(int pluginId) {
      this(pluginId, 0);
   }

   public Vst2DeviceId(int pluginId, int subId) {
      this.pluginId = pluginId;
      this.subId = subId;
   }

   @Override
   public String getKey() {
      // Unsigned hex keeps ids with the top bit set free of a minus sign, e.g. 0x80000001 gives
      // "vst2-80000001".
      String key = "vst2-" + Integer.toUnsignedString(pluginId, 16);
      // A sub id of 0 adds nothing, so Vst2DeviceId(id) and Vst2DeviceId(id, 0) share a key.
      return subId == 0 ? key : key + "-" + Integer.toUnsignedString(subId, 16);
   }
}
