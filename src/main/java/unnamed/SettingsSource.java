package unnamed;

/**
 * Where a kind of settings comes from for the whole program (e.g. the global render settings):
 * one observable value that documents following the global settings read.
 */
public class SettingsSource {
   private final StateValue<Object> setting;

   /**
    * initial may be null. Listeners added later hear only the changes after that point.
    */
   public SettingsSource(Object initial) {
      this.setting = new StateValue<>(initial);
   }

   public StateValue<Object> getSetting() {
      return setting;
   }
}
