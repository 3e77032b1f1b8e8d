package com.drarovan.flt.prefs;

/**
 * What the program shows once it has started.
 */
public enum StartupAction {
   /**
    * A new project, the most recently opened project, or the dashboard.
    */
   NEW_PROJECT, MOST_RECENT_PROJECT, DASHBOARD
}
