package com.drarovan.flt.prefs;

/**
 * The grid section of the preferences: resolution, snapping and whether the grid adapts to the
 * zoom.
 */
public class GridSettings {
   private final Preferences preferences;

   GridSettings(Preferences preferences) {
      this.preferences = preferences;
   }

   public GridResolution getGridResolution() {
      // An unknown or differently cased stored name reads as SIXTEENTH.
      return preferences.getEnum("grid.resolution", GridResolution.SIXTEENTH);
   }

   public boolean isSnapEnabled() {
      return preferences.getBoolean("grid.snap", true);
   }

   public boolean isAdaptive() {
      return preferences.getBoolean("grid.adaptive", true);
   }

   /** Whether a time in beats lies on a grid line; never with the grid off. */
   public boolean isOnGrid(double time) {
      // Steps are in beats with a quarter note as one beat: a sixteenth is 1/4 and a thirty-second
      // is 1/8.
      final double step;
      switch (getGridResolution()) {
         case THIRTYSECOND: step = 1 / 8.0; break;
         case SIXTEENTH: step = 1 / 4.0; break;
         case EIGHT: step = 1 / 2.0; break;
         case QUARTER: step = 1; break;
         default: return false;
      }
      final double lines = time / step;
      // The tolerance absorbs rounding in the division. With step 0.25, time 0.75 gives 3 lines
      // and lies on the grid; time 0.8 gives 3.2 and does not.
      return Math.abs(lines - Math.rint(lines)) < 1e-9;
   }
}
