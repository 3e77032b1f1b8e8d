package unnamed;

/**
 * A preset of a device, as the program saves it; a device's "Default" preset is loaded when the device is inserted.
 */
public final class DevicePresetFileType extends FileType {
   /**
    * One shared instance; the private constructor keeps others from being made.
    */
   private static final DevicePresetFileType INSTANCE = new DevicePresetFileType();

   private DevicePresetFileType() {
      super("Device Preset", "bwpreset");
   }

   public static DevicePresetFileType getInstance() {
      return INSTANCE;
   }
}
