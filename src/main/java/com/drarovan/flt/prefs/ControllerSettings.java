package com.drarovan.flt.prefs;

import java.util.ArrayList;
import java.util.List;

/**
 * The controller section of the preferences: the parameter entries (which document parameters a
 * controller's slots map to, and which were learned) and the control mappings (which MIDI
 * control, by channel, controller number and kind, drives which slot). Entry n is stored as
 * "controller.parameter.n" = "id|index|name|value|mapped|learned", mapping n as
 * "controller.control.n" = "channel|controller|kind|index|name".
 */
public class ControllerSettings {
   private final Preferences preferences;

   ControllerSettings(Preferences preferences) {
      this.preferences = preferences;
   }

   /**
    * Reads prefix+0, prefix+1, ... up to the first missing key, so a gap in the numbering ends the
    * list and later rows are never read. A row with the wrong field count is skipped but does not
    * end the list.
    */
   private List<String[]> read(String prefix, int fields) {
      final List<String[]> rows = new ArrayList<>();
      for (int n = 0; ; n++) {
         final String row = preferences.getString(prefix + n, null);
         if (row == null) {
            return rows;
         }
         // The limit -1 keeps trailing empty fields, so "a|b|" is three fields, not two. A '|'
         // inside a name adds a field, and the row is then skipped.
         final String[] parts = row.split("\\|", -1);
         if (parts.length == fields) {
            rows.add(parts);
         }
      }
   }

   /** The parameter entries, in slot order. */
   public List getEntries() {
      final List<ParameterEntry> entries = new ArrayList<>();
      for (String[] f : read("controller.parameter.", 6)) {
         try {
            // Only "true" (case ignored) reads as true; any other text in the mapped or learned
            // field is false, not a damaged row.
            entries.add(new ParameterEntry(f[0], Integer.parseInt(f[1]), f[2], Double.parseDouble(f[3]),
                  Boolean.parseBoolean(f[4]), Boolean.parseBoolean(f[5])));
         } catch (NumberFormatException e) {
            // a damaged row is skipped
         }
      }
      return entries;
   }

   /** The settings of the parameter with this id; null when it has none. */
   public ParameterSettings findParameter(String parameterId) {
      // Rows are re-read from the preferences on every call. The first entry with the id wins, so
      // a later duplicate is never found.
      for (Object o : getEntries()) {
         final ParameterEntry entry = (ParameterEntry) o;
         if (entry.getId().equals(parameterId)) {
            return new ParameterSettings(entry.getIndex(), entry.getName());
         }
      }
      return null;
   }

   /** The control mappings ({@link ControlSettings}). */
   public List getMappings() {
      final List<ControlSettings> mappings = new ArrayList<>();
      for (String[] f : read("controller.control.", 5)) {
         try {
            mappings.add(new ControlSettings(Integer.parseInt(f[0]), Integer.parseInt(f[1]),
                  Integer.parseInt(f[2]), Integer.parseInt(f[3]), f[4]));
         } catch (NumberFormatException e) {
            // a damaged row is skipped
         }
      }
      return mappings;
   }

   /** The mapping of this MIDI control; null when it is not mapped. */
   public ControlSettings findMapping(int channel, int controller, int kind) {
      // Rows are re-read on every call, and the first matching mapping wins.
      for (Object o : getMappings()) {
         final ControlSettings mapping = (ControlSettings) o;
         if (mapping.matches(channel, controller, kind)) {
            return mapping;
         }
      }
      return null;
   }
}
