package com.drarovan.flt.document.core.master.device;

import java.util.List;

import unnamed.HotSwapSession;
import unnamed.ParameterDisplayChange;
import unnamed.ValueListener;

/**
 * A device of a document as its functions and events reach it (has_drum_pads, begin_hot_swap,
 * layer_with_nested_device_chains, child_parameter_value_display_changed). The document's device
 * objects implement it.
 */
public interface DeviceInstance {

  /**
   * True when the device holds drum pads.
   */
  boolean hasDrumPads();

  /**
   * Starts replacing the device with one chosen while browsing; the sessions are passed on as the
   * caller gave them.
   */
  HotSwapSession beginHotSwap(Object contextInsertSession, Object browsingSession);

  /**
   * Puts the device into a layer device with the nested device chains as its layers, copying them
   * first if shouldCopy.
   */
  void layerWithNestedDeviceChains(List nestedDeviceChains, boolean shouldCopy);

  /**
   * The listeners added here are the ones onChildParameterDisplayChanged tells.
   */
  void addChildParameterDisplayListener(ValueListener listener);

  void removeChildParameterDisplayListener(ValueListener listener);

  /**
   * Tells the child parameter display listeners of the change.
   */
  void onChildParameterDisplayChanged(ParameterDisplayChange change);
}
