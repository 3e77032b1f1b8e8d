package unnamed;

/**
 * The controller mapping of a device; a device's "Default" mapping is applied when the device is inserted.
 */
public final class DeviceMappingFileType extends FileType {
   /**
    * One shared instance; the private constructor keeps others from being made.
    */
   private static final DeviceMappingFileType INSTANCE = new DeviceMappingFileType();

   private DeviceMappingFileType() {
      super("Device Mapping", "bwmapping");
   }

   public static DeviceMappingFileType getInstance() {
      return INSTANCE;
   }
}
