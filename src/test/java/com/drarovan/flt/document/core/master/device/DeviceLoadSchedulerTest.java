/*
 * Checks how a DeviceLoadScheduler loads devices and picks their process. At most three devices
 * load at once and the rest wait in the order they were added. When a device is removed, the next
 * one in the queue starts. The process mode depends on the plugin kind, on whether the engine is
 * allowed and on the scheduler's scope. The loader stub reports that it is on the owner thread and
 * ready, so each addDevice acts at once.
 */
package com.drarovan.flt.document.core.master.device;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.drarovan.flt.device.PluginKind;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;
import unnamed.DeviceLoader;
import unnamed.LoadState;
import unnamed.ProcessMode;

class DeviceLoadSchedulerTest {

  private final DeviceLoader loader = new DeviceLoader() {
    @Override
    public boolean isOwnerThread() {
      return true;
    }

    @Override
    public boolean isReady() {
      return true;
    }
  };

  /**
   * Gives each device one load target before it reaches a scheduler.
   */
  private DeviceHandle device(final PluginKind kind, final boolean engineAllowed) {
    final DeviceHandle device = new DeviceHandle(loader, kind, engineAllowed);
    device.getLoadTargets().add("track");
    return device;
  }

  @Test
  void loadsAtMostThreeAtOnceInOrder() {
    final DeviceLoadScheduler scheduler = new DeviceLoadScheduler(loader, LoadScope.DOCUMENT);
    final List<DeviceHandle> devices = new ArrayList<>();
    for (int i = 0; i < 5; i++) {
      devices.add(device(PluginKind.VST3, false));
      scheduler.addDevice(devices.get(i));
    }
    assertEquals(List.of(LoadState.LOADING, LoadState.LOADING, LoadState.LOADING, LoadState.QUEUED_FOR_LOADING,
        LoadState.QUEUED_FOR_LOADING), states(devices));

    // Device 1 finishes and is removed, which frees a slot. Device 3 starts loading, device 4
    // stays queued, and device 1 keeps LOADED.
    devices.get(1).loadingFinished();
    scheduler.removeDevice(devices.get(1));
    assertEquals(List.of(LoadState.LOADING, LoadState.LOADED, LoadState.LOADING, LoadState.LOADING,
        LoadState.QUEUED_FOR_LOADING), states(devices));
  }

  @Test
  void choosesTheProcess() {
    final DeviceLoadScheduler scheduler = new DeviceLoadScheduler(loader, LoadScope.DOCUMENT);
    final DeviceHandle builtIn = device(PluginKind.BUILT_IN, true);
    final DeviceHandle builtInNoEngine = device(PluginKind.BUILT_IN, false);
    final DeviceHandle bridged = device(PluginKind.BRIDGED, true);
    scheduler.addDevice(builtIn);
    scheduler.addDevice(builtInNoEngine);
    scheduler.addDevice(bridged);
    assertEquals(ProcessMode.IN_ENGINE_PROCESS, builtIn.getProcessMode());
    assertEquals(ProcessMode.IN_SHARED_PROCESS, builtInNoEngine.getProcessMode());
    // A BRIDGED plugin gets its own process even though the engine is allowed for it.
    assertEquals(ProcessMode.IN_INDEPENDANT_PROCESS, bridged.getProcessMode());

    final DeviceHandle preview = device(PluginKind.BUILT_IN, true);
    // A browser-scope scheduler puts a built-in device that could run in the engine into the
    // browser's shared process.
    new DeviceLoadScheduler(loader, LoadScope.BROWSER).addDevice(preview);
    assertEquals(ProcessMode.IN_SHARED_PROCESS_FOR_BROWSER, preview.getProcessMode());
  }

  /**
   * Collects the load states in list order, so they can be compared as a single list.
   */
  private static List<LoadState> states(final List<DeviceHandle> devices) {
    final List<LoadState> states = new ArrayList<>();
    for (final DeviceHandle device : devices)
      states.add(device.getLoadState());
    return states;
  }
}
