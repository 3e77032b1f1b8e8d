package com.drarovan.flt.document.core.master.device;

import unnamed.SchemaMember;

/** A page of auxiliary_device_grid_insert_preview_session; see {@link SchemaMember}. */
public class PreviewPage extends SchemaMember {
  public PreviewPage() {
    // The member name passed to SchemaMember matches this class's simple name.
    super("PreviewPage");
  }

  public void completeSetup() {
    // Only runs the member's init.
    init();
  }
}
