package com.drarovan.flt.prefs;

import java.util.ArrayList;
import java.util.List;
import unnamed.NoteOutputChannel;

/**
 * A device configured in the preferences (the audio device, or the note device) with the ports
 * the user set up on it. Under its prefix ("devices.audio." or "devices.note."): "device" (the id),
 * "device-name", "options" (bit n = option n), "input-enabled", "output-enabled", the ports
 * "port.n" ({@link PortPreset}), and the layouts keyboard and other opted-in inputs fall back to,
 * "keyboard-port" and "default-port" ({@link PortSettings}).
 */
public class DeviceConfiguration {
   private final Preferences preferences;
   private final String prefix;
   private final List<NoteOutputChannel> outputs;

   /**
    * The outputs list belongs to DeviceSettings and is shared, so every configuration made for the
    * same device sees the same open outputs.
    */
   DeviceConfiguration(Preferences preferences, String prefix, List<NoteOutputChannel> outputs) {
      this.preferences = preferences;
      this.prefix = prefix;
      this.outputs = outputs;
   }

   public DeviceChoice getDevice() {
      return new DeviceChoice(preferences.getString(prefix + "device", ""));
   }

   public String getDeviceName() {
      return preferences.getString(prefix + "device-name", "");
   }

   public boolean isOptionEnabled(int option) {
      // Bit n of the stored value: options = 5 (binary 101) turns on options 0 and 2 and leaves 1
      // off. Only options 0 to 31 are distinct, because Java takes the shift count mod 32, so
      // option 32 reads bit 0.
      return (preferences.getInt(prefix + "options", 0) & 1 << option) != 0;
   }

   public boolean isInputEnabled() {
      // Input and output are both on when never set; only "true" (case ignored) counts once set.
      return preferences.getBoolean(prefix + "input-enabled", true);
   }

   public boolean isOutputEnabled() {
      return preferences.getBoolean(prefix + "output-enabled", true);
   }

   /** The ports, in the order they were set up; damaged rows are skipped. */
   public List getPorts() {
      final List<PortPreset> ports = new ArrayList<>();
      // Reading stops at the first missing port.n. A damaged row is skipped without ending the
      // list.
      for (int n = 0; ; n++) {
         final String row = preferences.getString(prefix + "port." + n, null);
         if (row == null) {
            return ports;
         }
         final PortPreset port = PortPreset.parse(row);
         if (port != null) {
            ports.add(port);
         }
      }
   }

   private PortPreset findPort(String id) {
      // Ports are re-read on every call, and the first port with the id wins.
      for (Object o : getPorts()) {
         if (((PortPreset) o).getId().equals(id)) {
            return (PortPreset) o;
         }
      }
      return null;
   }

   /** The audio port with this id; null when the configuration no longer has it. */
   public PortPreset findAudioPort(String id) {
      // Same lookup as findNotePort: the ports of this configuration, whichever kind of device it
      // is.
      return findPort(id);
   }

   /** The note port with this id; null when the configuration no longer has it. */
   public PortPreset findNotePort(String id) {
      return findPort(id);
   }

   /** The first enabled port; null when none is enabled. */
   public PortPreset getPrimaryPort() {
      // Setup order decides: the earliest enabled port is returned even when a later one is also
      // enabled.
      for (Object o : getPorts()) {
         if (((PortPreset) o).isEnabled()) {
            return (PortPreset) o;
         }
      }
      return null;
   }

   /** The layout of keyboard inputs; null when none is set. */
   public PortSettings getKeyboardPort() {
      return layout("keyboard-port");
   }

   /** The layout inputs that use the default port get; null when none is set. */
   public PortSettings getDefaultPort() {
      return layout("default-port");
   }

   private PortSettings layout(String key) {
      final String row = preferences.getString(prefix + key, "");
      // A missing or empty key gives null without parsing; damaged text also gives null.
      return row.isEmpty() ? null : PortSettings.parse(row);
   }

   /** The outputs the device has open. */
   public int getOutputCount() {
      return outputs.size();
   }

   public NoteOutputChannel getOutput(int index) {
      // Throws IndexOutOfBoundsException for an index outside 0 to getOutputCount() - 1.
      return outputs.get(index);
   }
}
