package com.drarovan.flt.document.core.master.device;

import unnamed.SchemaMember;

/** A page of component_settings; see {@link SchemaMember}. */
public class ModulePage extends SchemaMember {
  public ModulePage() {
    // The member name passed to SchemaMember matches this class's simple name.
    super("ModulePage");
  }

  public void completeSetup() {
    // Only runs the member's init.
    init();
  }
}
