package com.drarovan.flt.prefs;

import com.drarovan.flt.widget.theme.Palette;
import com.drarovan.flt.widget.theme.Theme;
import unnamed.Color;
import unnamed.ColorParseException;
import unnamed.ColorSwatch;

/**
 * The appearance section of the preferences: the background colour the root theme is built on
 * ("appearance.background", a hex colour; a damaged value counts as the default).
 */
public class Appearance {
   private static final String DEFAULT_BACKGROUND = "#333333";

   private final Preferences preferences;

   Appearance(Preferences preferences) {
      this.preferences = preferences;
   }

   /** The root theme, its palette on the chosen background colour. */
   public Theme getTheme() {
      Color background;
      try {
         // A missing key yields the default. A value that does not parse, or any runtime error,
         // falls back below.
         background = Color.parseHex(preferences.getString("appearance.background", DEFAULT_BACKGROUND));
      } catch (ColorParseException | RuntimeException e) {
         // The same grey as DEFAULT_BACKGROUND, each channel 0x33.
         background = Color.fromRgb(0x33, 0x33, 0x33);
      }
      return new Theme(null, new Palette(ColorSwatch.createAbsolute("Background", background)));
   }
}
