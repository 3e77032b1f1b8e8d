package com.drarovan.flt.document.core.master.device;

import unnamed.SchemaMember;

/** A page of component_settings; see {@link SchemaMember}. */
public class SettingsPage extends SchemaMember {
  public SettingsPage() {
    // The member name passed to SchemaMember matches this class's simple name.
    super("SettingsPage");
  }

  public void finishSetup() {
    // Only runs the member's init.
    init();
  }
}
