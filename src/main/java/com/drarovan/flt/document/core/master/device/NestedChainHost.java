package com.drarovan.flt.document.core.master.device;

import unnamed.ArrangerHeaderSource;

/**
 * A device that holds nested device chains, as the insert_nested_device_chain function reaches it.
 */
public interface NestedChainHost {

  /**
   * Inserts the nested chain at index, a copy of it if shouldCopy.
   */
  void insertNestedDeviceChain(ArrangerHeaderSource nestedDeviceChain, int index, boolean shouldCopy);
}
