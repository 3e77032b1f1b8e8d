package com.drarovan.flt.prefs;

/**
 * A port the user set up on a configured device: its layout ({@link PortSettings}) under an id
 * that document inputs bind to, and whether it is switched on. Stored as
 * "id|enabled|name|channels|mask".
 */
public class PortPreset extends PortSettings {
   private final String id;
   private final boolean enabled;

   PortPreset(String id, boolean enabled, PortSettings layout) {
      super(layout.getName(), layout.getChannelCount(), layout.getChannelMask());
      this.id = id;
      this.enabled = enabled;
   }

   /** Reads "id|enabled|name|channels|mask"; null when the text is damaged. */
   static PortPreset parse(String text) {
      // Limit 3 leaves everything after the second '|' in f[2], so a '|' in the layout survives
      // for PortSettings to split again.
      final String[] f = text.split("\\|", 3);
      if (f.length != 3) {
         return null;
      }
      final PortSettings layout = PortSettings.parse(f[2]);
      // A damaged layout rejects the whole row. Any enabled text other than "true" (case ignored)
      // means switched off.
      return layout == null ? null : new PortPreset(f[0], Boolean.parseBoolean(f[1]), layout);
   }

   public String getId() {
      return id;
   }

   public boolean isEnabled() {
      return enabled;
   }
}
