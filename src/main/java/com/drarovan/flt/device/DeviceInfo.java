package com.drarovan.flt.device;

import java.util.UUID;

/**
 * What the program knows of an installed device: its id and name. The device filter of the
 * preferences decides from it whether the device is enabled or hidden.
 */
public class DeviceInfo {
   /**
    * No equals is defined here, so two infos compare by identity; compare uuids to match devices.
    */
   private final UUID uuid;
   private final String name;

   public DeviceInfo(UUID uuid, String name) {
      this.uuid = uuid;
      this.name = name;
   }

   public UUID getUuid() {
      return uuid;
   }

   public String getName() {
      return name;
   }
}
