package com.drarovan.flt.document.core.master.device;

import com.drarovan.ramona.core.CoreBinding;

import unnamed.TransportContext;

/**
 * Class descriptors of preset documents: their objects are preset specs.
 */
public abstract class PresetDocumentBase extends TransportContext {

  protected PresetDocumentBase(final String name, final int id) {
    super(name, id);
  }

  @Override
  protected CoreBinding createObject() {
    // Every object this descriptor creates is a preset spec; each subclass picks which kind
    // through createPresetSpec.
    return createPresetSpec();
  }

  protected abstract PresetSpec createPresetSpec();
}
