package unnamed;

import com.drarovan.flt.device.DeviceId;
import com.drarovan.flt.document.file.DocumentFile;

/**
 * What a device or preset file is for: the device's name, category and id, as the browser shows
 * the file.
 */
public class DeviceFileInfo {
   private final DocumentFile file;
   private final String deviceName;
   private final DeviceCategory category;
   private final DeviceId deviceId;

   /**
    * Stores the values as given, with no null checks. All fields are final, so the holder never
    * changes after construction.
    */
   public DeviceFileInfo(DocumentFile file, String deviceName, DeviceCategory category, DeviceId deviceId) {
      this.file = file;
      this.deviceName = deviceName;
      this.category = category;
      this.deviceId = deviceId;
   }

   public DocumentFile getFile() {
      return file;
   }

   public String getDeviceName() {
      return deviceName;
   }

   public DeviceCategory getCategory() {
      return category;
   }

   public DeviceId getDeviceId() {
      return deviceId;
   }
}
