/*
 * Limits device loading for one loader to three active devices and keeps the rest in a first-in,
 * first-out waiting list. A LoadToken covers the whole period in which any device is active or
 * waiting. The first addDevice creates and starts it, each later add retains it, and each
 * removeDevice releases it. The field is cleared once both lists are empty. Every mutating call
 * must run on the loader's owner thread, and chooseProcess picks the process mode when a device
 * becomes active.
 */
package com.drarovan.flt.document.core.master.device;

import com.drarovan.ramona.core.Asserts;
import java.util.ArrayList;
import java.util.List;

import unnamed.DeviceLoader;
import unnamed.LoadState;
import unnamed.LoadingComponent;
import unnamed.PluginHosting;
import unnamed.ProcessMode;

/**
 * Loads devices for one loader, at most three at a time, queueing the rest,
 * and picks the process each device is loaded in.
 */

public class DeviceLoadScheduler {

  public DeviceLoadScheduler(final DeviceLoader loader, final LoadScope scope) {
    assert Asserts.check(loader != null);
    this.loader = loader;
    this.scope = scope;
  }

  public DeviceLoader getLoader() {
    return this.loader;
  }

  public LoadScope getScope() {
    return this.scope;
  }

  /**
   * Preconditions: the loader is ready, and the device belongs to it and is not already loading or
   * queued. The device must have load targets, appear in neither list, and carry an idle
   * LoadingComponent.
   */
  protected void addDevice(final DeviceHandle device) {
    assert Asserts.check(this.loader.isOwnerThread());
    assert Asserts.check(this.loader.isReady());
    assert Asserts.check(device != null);
    assert Asserts.check(device.getLoader() == this.loader);
    assert Asserts.check(device.getLoadState() != LoadState.LOADING);
    assert Asserts.check(device.getLoadState() != LoadState.QUEUED_FOR_LOADING);
    assert Asserts.check(!device.getLoadTargets().isEmpty());
    assert Asserts.check(!this.waitingDevices.contains(device));
    assert Asserts.check(!this.activeDevices.contains(device));
    assert Asserts.check(device.getComponent(LoadingComponent.class) != null);
    assert Asserts.check(!((LoadingComponent) device.getComponent(LoadingComponent.class)).isBusy());
    // If nothing is active or waiting, this add opens a new token; otherwise it retains the
    // existing one, so adds and removals stay paired. Example: with three devices active, a fourth
    // retains the token, goes to the waiting list and is marked queued.
    if (this.activeDevices.isEmpty() && this.waitingDevices.isEmpty()) {
      assert Asserts.check(this.activeSession == null);
      this.activeSession = new LoadToken(this);
      this.activeSession.start();
    } else {
      assert Asserts.check(this.activeSession != null);
      this.activeSession.retain();
    }

    if (this.activeDevices.size() < 3) {
      this.activateDevice(device);
    } else {
      this.waitingDevices.add(device);
      device.queueForLoading(this.loader);
    }
  }

  /**
   * The device joins the active list before loading starts. Once startLoading returns, the device
   * must report LOADING.
   */
  private void activateDevice(final DeviceHandle device) {
    assert Asserts.check(this.loader.isOwnerThread());
    assert Asserts.check(device != null);
    assert Asserts.check(device.getLoader() == this.loader);
    assert Asserts.check(!this.waitingDevices.contains(device));
    assert Asserts.check(!this.activeDevices.contains(device));
    assert Asserts.check(this.activeSession != null);
    this.activeDevices.add(device);
    ProcessMode mode = this.chooseProcess(device);
    device.startLoading(this.loader, mode);
    assert Asserts.check(device.getLoadState() == LoadState.LOADING);
  }

  /**
   * Called after a device has finished loading, meaning it is no longer LOADING or QUEUED. Each
   * call releases the token once, matching one addDevice.
   */
  protected void removeDevice(final DeviceHandle device) {
    assert Asserts.check(this.loader.isOwnerThread());
    assert Asserts.check(device != null);
    assert Asserts.check(device.getLoadState() != LoadState.LOADING);
    assert Asserts.check(device.getLoadState() != LoadState.QUEUED_FOR_LOADING);
    assert Asserts.check(this.activeDevices.contains(device));
    assert Asserts.check(this.activeSession != null);
    this.activeDevices.remove(device);
    this.activeSession.release();

    // Refills free slots from the head of the queue. Example: three active and two waiting;
    // removing one leaves two active, the loop activates the first waiting device, and the result
    // is three active and one waiting.
    while (this.activeDevices.size() < 3 && !this.waitingDevices.isEmpty()) {
      DeviceHandle next = (DeviceHandle) this.waitingDevices.remove(0);
      this.activateDevice(next);
    }

    // Clearing the field when idle makes the next addDevice create and start a fresh token.
    if (this.activeDevices.isEmpty() && this.waitingDevices.isEmpty()) {
      this.activeSession = null;
    }
  }

  /**
   * Browser scope always uses the shared browser process. Otherwise the engine process is chosen
   * if both the device and its plugin kind allow it. Failing that, a kind that requires its own
   * process gets an independent one, and everything else uses the shared process.
   */
  private ProcessMode chooseProcess(final DeviceHandle device) {
    if (this.scope == LoadScope.BROWSER) {
      return ProcessMode.IN_SHARED_PROCESS_FOR_BROWSER;
    } else {
      boolean engineAllowed = device.allowsEngineProcess();
      com.drarovan.flt.device.PluginKind kind = device.getPluginKind();
      if (engineAllowed && PluginHosting.supportsEngineProcess(kind)) {
        return ProcessMode.IN_ENGINE_PROCESS;
      } else if (PluginHosting.requiresOwnProcess(kind)) {
        return ProcessMode.IN_INDEPENDANT_PROCESS;
      } else {
        return ProcessMode.IN_SHARED_PROCESS;
      }
    }
  }

  /**
   * The waiting list is served from index 0, so devices start in the order they were added.
   */
  private final List waitingDevices = new ArrayList();
  private final List activeDevices = new ArrayList();
  private final int maxActive = 3;
  private final DeviceLoader loader;
  private LoadToken activeSession;
  private final LoadScope scope;
}
