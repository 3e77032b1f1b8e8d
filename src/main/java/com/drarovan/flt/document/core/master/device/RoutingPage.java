package com.drarovan.flt.document.core.master.device;

import unnamed.SchemaMember;

/** A page of component_settings; see {@link SchemaMember}. */
public class RoutingPage extends SchemaMember {
  public RoutingPage() {
    // The member name passed to SchemaMember matches this class's simple name.
    super("RoutingPage");
  }

  public void applyDefaults() {
    // Only runs the member's init.
    init();
  }
}
