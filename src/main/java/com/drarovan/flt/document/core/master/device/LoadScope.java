package com.drarovan.flt.document.core.master.device;

/**
 * What devices are loaded for: a document, or the browser's previews.
 */
public enum LoadScope {
  /**
   * Devices loaded for the open document.
   */
  DOCUMENT,
  /**
   * Devices loaded only to preview them in the browser.
   */
  BROWSER
}
