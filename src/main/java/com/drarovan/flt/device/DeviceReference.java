package com.drarovan.flt.device;

import java.util.UUID;

/**
 * Refers to a device by its id and the version of the device the reference was made with.
 */
public class DeviceReference {
   private final UUID uuid;
   private final int version;

   public DeviceReference(UUID uuid, int version) {
      this.uuid = uuid;
      this.version = version;
   }

   public UUID getUuid() {
      return uuid;
   }

   public int getVersion() {
      return version;
   }

   @Override
   public String toString() {
      // A reference of version 2 prints as its uuid followed by " (version 2)".
      return uuid + " (version " + version + ")";
   }
}
