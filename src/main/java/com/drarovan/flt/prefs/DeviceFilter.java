package com.drarovan.flt.prefs;

import com.drarovan.flt.device.DeviceInfo;
import java.util.Arrays;

/**
 * Which devices the user switched off or hid in the browser, by device id ("devices.disabled" and
 * "devices.hidden", comma separated). A device not listed is enabled and shown.
 */
public class DeviceFilter {
   private final Preferences preferences;

   DeviceFilter(Preferences preferences) {
      this.preferences = preferences;
   }

   public boolean isEnabled(DeviceInfo device) {
      return !listed("devices.disabled", device);
   }

   public boolean isHidden(DeviceInfo device) {
      return listed("devices.hidden", device);
   }

   private boolean listed(String key, DeviceInfo device) {
      // Compares the UUID text exactly. Spaces after a comma are kept, so "a, b" lists "a" and "
      // b", not "b".
      return Arrays.asList(preferences.getString(key, "").split(",")).contains(device.getUuid().toString());
   }
}
