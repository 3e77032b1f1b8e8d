package com.drarovan.flt.document.core.master.device;

import unnamed.SchemaMember;

/** A page of component_settings; see {@link SchemaMember}. */
public class PluginPage extends SchemaMember {
  public PluginPage() {
    // The member name passed to SchemaMember matches this class's simple name.
    super("PluginPage");
  }

  public void setUpDefaults() {
    // Only runs the member's init.
    init();
  }
}
