package com.drarovan.flt.document.core.master.device;

import com.drarovan.ramona.core.CoreBinding;

/**
 * An instance of auxiliary_device_grid_insert_preview_session (AuxiliaryGridInsertPreviewSession).
 */
public class PreviewSessionSpec extends CoreBinding {
}
