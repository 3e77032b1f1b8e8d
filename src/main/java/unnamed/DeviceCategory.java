package unnamed;

/**
 * The category a device or plug-in is filed under in the browser.
 */
public enum DeviceCategory {
   INSTRUMENT,
   AUDIO_FX,
   NOTE_FX,
   MODULATOR,
   MODULE,
   /**
    * The fallback when a category is not known.
    */
   UNKNOWN
}
