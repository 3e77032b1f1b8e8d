package com.drarovan.flt.device;

/**
 * Identifies a device across formats. The key names the device's folders (factory and user device
 * settings), so two ids are equal exactly when their keys are.
 */
public abstract class DeviceId {
   public abstract String getKey();

   @Override
   public boolean equals(Object o) {
      // Equality and hash come from the key alone, so ids of different subclasses with the same
      // key are equal.
      return o instanceof DeviceId && ((DeviceId) o).getKey().equals(getKey());
   }

   @Override
   public int hashCode() {
      return getKey().hashCode();
   }

   @Override
   public String toString() {
      return getKey();
   }
}
