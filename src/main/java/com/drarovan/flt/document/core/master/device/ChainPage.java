package com.drarovan.flt.document.core.master.device;

import unnamed.SchemaMember;

/** A page of plugin_output_nested_device_chain_preset; see {@link SchemaMember}. */
public class ChainPage extends SchemaMember {
  public ChainPage() {
    super("ChainPage");
  }

  public void finishChainSetup() {
    // The page's SchemaMember init runs only when finishChainSetup is called.
    init();
  }
}
