package unnamed;

import com.drarovan.flt.prefs.TimeSettings;

/**
 * The preferences as the preferences dialog and the editors see them, section by section.
 */
public class SettingsModel {
   private final TimeSettings timeSettings;

   /**
    * Keeps the reference it is given; null is not rejected.
    */
   public SettingsModel(TimeSettings timeSettings) {
      this.timeSettings = timeSettings;
   }

   public TimeSettings getTimeSettings() {
      return timeSettings;
   }
}
