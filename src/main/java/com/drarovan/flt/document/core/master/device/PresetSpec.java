package com.drarovan.flt.document.core.master.device;

import com.drarovan.ramona.core.CoreBinding;

/**
 * An object of a preset document class.
 */
public class PresetSpec extends CoreBinding {
}
