package com.drarovan.flt.document.core.master.device;

import com.drarovan.flt.device.PluginKind;
import com.drarovan.ramona.core.Asserts;
import com.drarovan.ramona.core.BooleanValue;
import com.drarovan.ramona.core.CoreBinding;
import java.util.ArrayList;
import java.util.List;

import unnamed.DeviceLoader;
import unnamed.FieldDescriptor;
import unnamed.FieldHandle;
import unnamed.ListenerList;
import unnamed.LoadState;
import unnamed.LoadingComponent;
import unnamed.ProcessMode;
import unnamed.ValueListener;

/**
 * A device of a document as its loader sees it: what it is loaded for, where it is in its
 * loading and in which process it is loaded; and whether it has been modified
 * (HasBeenModifiedProperty), whose change tells the listeners with an Event of the new value.
 */
public class DeviceHandle extends CoreBinding {

  public DeviceHandle(final DeviceLoader loader, final PluginKind pluginKind, final boolean engineProcessAllowed) {
    // The loader is required; pluginKind is taken as given, with no check.
    assert Asserts.check(loader != null);
    this.loader = loader;
    this.pluginKind = pluginKind;
    this.engineProcessAllowed = engineProcessAllowed;
  }

  public DeviceLoader getLoader() {
    return this.loader;
  }

  public LoadState getLoadState() {
    return this.loadState;
  }

  /**
   * The objects the device is loaded for; a device without any is not loaded.
   */
  public List<Object> getLoadTargets() {
    // The live list, not a copy: adding or removing here changes what the device is loaded for.
    return this.loadTargets;
  }

  /**
   * The component of the given type, null if the device has none.
   */
  public Object getComponent(final Class<?> type) {
    // Only the exact LoadingComponent class matches; a supertype or any other type yields null.
    return type == LoadingComponent.class ? this.loading : null;
  }

  public PluginKind getPluginKind() {
    return this.pluginKind;
  }

  public boolean allowsEngineProcess() {
    return this.engineProcessAllowed;
  }

  /**
   * The process the device was last started in, null before its first load.
   */
  public ProcessMode getProcessMode() {
    return this.processMode;
  }

  public void queueForLoading(final DeviceLoader loader) {
    // Only the loader given at construction may move the state; any other fails the assertion.
    assert Asserts.check(loader == this.loader);
    this.loadState = LoadState.QUEUED_FOR_LOADING;
  }

  public void startLoading(final DeviceLoader loader, final ProcessMode mode) {
    assert Asserts.check(loader == this.loader);
    // The mode stays after loading ends, so it names the process of the last load.
    this.processMode = mode;
    this.loadState = LoadState.LOADING;
    this.loading.setBusy(true);
  }

  /**
   * Called when the process the device was started in reports it loaded.
   */
  public void loadingFinished() {
    // Valid only while LOADING; finishing a queued or already loaded device fails the assertion.
    assert Asserts.check(this.loadState == LoadState.LOADING);
    this.loadState = LoadState.LOADED;
    this.loading.setBusy(false);
  }

  public boolean hasBeenModified() {
    return this.modified;
  }

  public void updateModified(final boolean value) {
    // Fires only on a real change, so setting the current value again notifies nobody.
    if (value != this.modified) {
      final boolean old = this.modified;
      this.modified = value;
      // Arguments go as the value handle, then the new value, then the old one.
      this.modifiedListeners.fireValueChanged(this.modifiedValue, value, old);
    }
  }

  public BooleanValue getModifiedValue() {
    return this.modifiedValue;
  }

  public void addModifiedListener(final ValueListener listener) {
    this.modifiedListeners.addListener(listener);
  }

  public void removeModifiedListener(final ValueListener listener) {
    this.modifiedListeners.removeListener(listener);
  }

  /** The field; the descriptor writes it directly when reading a document. */
  boolean modified;
  private final ListenerList modifiedListeners = new ListenerList();
  /**
   * Writes through the handle go to updateModified and so notify listeners; a non-Boolean value
   * throws ClassCastException.
   */
  private final FieldHandle modifiedValue = new FieldHandle(this, new FieldDescriptor<DeviceHandle>(
      DeviceHandle::hasBeenModified, (d, v) -> d.updateModified((Boolean) v), DeviceHandle::addModifiedListener,
      DeviceHandle::removeModifiedListener));
  private final DeviceLoader loader;
  private final PluginKind pluginKind;
  private final boolean engineProcessAllowed;
  private final List<Object> loadTargets = new ArrayList<>();
  private final LoadingComponent loading = new LoadingComponent();
  private LoadState loadState = LoadState.NOT_LOADED;
  private ProcessMode processMode;
}
