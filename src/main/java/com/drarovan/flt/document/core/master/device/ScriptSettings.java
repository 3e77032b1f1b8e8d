package com.drarovan.flt.document.core.master.device;

import unnamed.SchemaMember;

/** A page of component_settings; see {@link SchemaMember}. */
public class ScriptSettings extends SchemaMember {
  public ScriptSettings() {
    // The member name passed to SchemaMember matches this class's simple name.
    super("ScriptSettings");
  }

  public void completeSetup() {
    // Only runs the member's init.
    init();
  }
}
