package com.drarovan.flt.prefs;

import unnamed.LicenseInfo;

/**
 * What the activation found the licence to hold, kept for the session only (never read from or
 * written to the preferences file): the licence info and whether it includes AIR. Until an
 * activation reports, there is no info and nothing is licensed.
 */
public class LicenseSettings {
   private LicenseInfo info;
   /**
    * False until update is called, so nothing counts as licensed before an activation reports.
    */
   private boolean air;

   LicenseSettings() {
   }

   /** Called by the activation with what the licence holds. */
   public void update(LicenseInfo info, boolean air) {
      // Both values are replaced together; passing null info clears it.
      this.info = info;
      this.air = air;
   }

   public boolean air() {
      return air;
   }

   public LicenseInfo getInfo() {
      return info;
   }
}
