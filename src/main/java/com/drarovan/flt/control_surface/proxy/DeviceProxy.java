/*
 * Shows one document device to a controller script as read-only values, observers and preset
 * commands. The script registers its observers during init. Each time the proxy's target becomes a
 * device, connectToTarget builds a fresh preset search session, adds the nested listeners to the
 * device and binds every registered value proxy to the device or the document. The listeners turn
 * device events into updated values or queued script callbacks. Commands from the script are
 * wrapped in Runnable tasks, handed to exec, and each task checks the target and session again
 * when it runs. disconnectFromTarget undoes the connection and resets the values.
 */
package com.drarovan.flt.control_surface.proxy;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.ramona.core.CoreObject;
import com.drarovan.extension.callback.DirectParameterDisplayedValueChangedCallback;
import com.drarovan.extension.callback.DirectParameterNormalizedValueChangedCallback;
import com.drarovan.extension.callback.StringArrayValueChangedCallback;
import com.drarovan.extension.callback.StringValueChangedCallback;
import com.drarovan.extension.controller.api.BooleanValue;
import com.drarovan.extension.controller.api.DirectParameterValueDisplayObserver;
import com.drarovan.extension.controller.api.StringValue;
import com.drarovan.flt.control_surface.values.ComputedBooleanValue;
import com.drarovan.flt.control_surface.values.ComputedStringValue;
import com.drarovan.flt.control_surface.values.IntelligentControlSurfaceString;
import com.drarovan.flt.document.core.iface.Document;
import com.drarovan.flt.document.core.master.device.Device;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.ArrayChecks;
import unnamed.DeviceContents;
import unnamed.DeviceExtension;
import unnamed.DeviceParameter;
import unnamed.Event;
import unnamed.NormalizedValueEvent;
import unnamed.ParameterDisplayChange;
import unnamed.PluginParameter;
import unnamed.PresetCategoryList;
import unnamed.PresetCreatorList;
import unnamed.PresetItem;
import unnamed.PresetResult;
import unnamed.PresetResultList;
import unnamed.ProxyContext;
import unnamed.SamplerResource;
import unnamed.SelectedPreset;
import unnamed.ValueListener;
import unnamed.ValueProxy;

/**
 * A device as a script sees it (its target is a device of the document): the device's presets
 * (search results, categories and creators, loading one), the selected preset, whether the device
 * has layers, the sample a sampler plays and the plug-in's direct parameters. The script's
 * observers are made during init; the values they watch are connected whenever a device is.
 */
public class DeviceProxy extends ControlSurfaceProxy implements ProxyContext
{
  public DeviceProxy(ControlSurfaceObject parent)
  {
    // Until a device is connected, the three preset values and the sample name hold empty text and
    // hasLayers holds false, which are the same values disconnectFromTarget restores.
    super(parent);
    mPresetName = new ComputedStringValue(this);
    mPresetCategory = new ComputedStringValue(this);
    mPresetCreator = new ComputedStringValue(this);
    mHasLayersValue = new ComputedBooleanValue(this, false);
    mSampleName = new ComputedStringValue(this);
  }

  public StringValue presetName()
  {
    return mPresetName;
  }

  public StringValue presetCategory()
  {
    return mPresetCategory;
  }

  public StringValue presetCreator()
  {
    return mPresetCreator;
  }

  /**
   * True exactly when the connected device reports more than one plug-in bus, for example 2 buses
   * gives true and 1 gives false.
   */
  public BooleanValue hasLayers()
  {
    return mHasLayersValue;
  }

  public StringValue sampleName()
  {
    return mSampleName;
  }

  /** The names of the presets the device's preset search finds. */
  public void addPresetNamesObserver(StringArrayValueChangedCallback callback)
  {
    // The value proxy is only stored here; it is bound to a device or document later, in
    // connectToTarget, so observers added before a device is set are still served.
    addValueProxy(new PresetNamesValueProxy(this, this, callback));
  }

  /** The selected category, then the categories to choose from. */
  public void addPresetCategoriesObserver(StringArrayValueChangedCallback callback)
  {
    addValueProxy(new PresetCategoriesValueProxy(this, this, callback));
  }

  /** The selected creator, then the creators to choose from. */
  public void addPresetCreatorsObserver(StringArrayValueChangedCallback callback)
  {
    addValueProxy(new PresetCreatorsValueProxy(this, this, callback));
  }

  /** The name of the document's display settings. */
  public void addDisplaySettingsNameObserver(StringValueChangedCallback callback)
  {
    addValueProxy(new DisplaySettingsNameValueProxy(this, this, callback));
  }

  /** Loads the preset search result at the index into the device. */
  public void loadPreset(int index)
  {
    // The index refers to the session's current search results, and it is checked against them
    // only when the task runs, so a result list that changed in between decides which preset
    // loads.
    exec(new LoadPresetTask(this, index));
  }

  /** 0 shows every category; k shows the presets of category k (as the categories observer numbers them). */
  public void setPresetCategory(int index)
  {
    exec(new SetPresetCategoryTask(this, index));
  }

  /** 0 shows every creator; k shows the presets of creator k (as the creators observer numbers them). */
  public void setPresetCreator(int index)
  {
    exec(new SetPresetCreatorTask(this, index));
  }

  /** Shows the first creator of the device's presets as a notification. */
  public void showPresetCreator()
  {
    exec(new ShowPresetCreatorTask(this));
  }

  /** Turns the preset library of the device's surroundings to the device. */
  public void activatePresetLibrary()
  {
    exec(new ActivatePresetLibraryTask(this));
  }

  /**
   * Watches the displayed values of the plug-in parameters whose ids are set on the returned
   * observer; the texts are shortened to maxChars.
   */
  public DirectParameterValueDisplayObserver addDirectParameterValueDisplayObserver(int maxChars, DirectParameterDisplayedValueChangedCallback callback)
  {
    // Like every observer registration here, this is allowed only on the control surface thread
    // while the driver initializes; checkIsInitializingDriver enforces the second rule.
    assert Asserts.check(isControlSurfaceThread());
    checkIsInitializingDriver();
    notNull(callback, "callback");
    atLeast(maxChars, 1, "maxChars");
    // The observer starts with no parameter ids, so it reports nothing until the script calls
    // setObservedParameterIds on the returned object.
    final DirectParameterDisplayedValueObserverInfo info = new DirectParameterDisplayedValueObserverInfo(this, callback, maxChars);
    mDirectParameterDisplayObservers.add(info);
    return info;
  }

  /** Told the value (0..1) of every plug-in parameter of the device that changes. */
  public void addDirectParameterNormalizedValueObserver(DirectParameterNormalizedValueChangedCallback callback)
  {
    assert Asserts.check(isControlSurfaceThread());
    checkIsInitializingDriver();
    notNull(callback, "callback");
    mDirectParameterNormalizedValueObservers.add(callback);
  }

  private void addValueProxy(ValueProxy valueProxy)
  {
    assert Asserts.check(isControlSurfaceThread());
    checkIsInitializingDriver();
    // mValueProxies is a plain list because it only grows during init; connectToTarget and
    // disconnectFromTarget iterate it afterwards.
    mValueProxies.add(valueProxy);
  }

  @Override
  protected void connectToTarget(Object target)
  {
    final Device device = (Device)target;
    // A new session is made for every device, so categories or creators selected for an earlier
    // device are not carried over.
    mPresetSearchSession = new unnamed.PresetSearchSession();
    updatePresetSearchSessionFromStoredState();
    device.getSelectedPreset().addListener(mSelectedPresetListener);
    device.getContents().addListener(mContentsListener);
    device.addParameterDisplayListener(mDisplayedValueListener);
    device.addParameterValueListener(mNormalizedValueListener);
    device.getPluginBusCountValue().addListener(mPluginBusCountListener);
    device.getSamplerResourceValue().addListener(mSamplerResourceListener);
    updateSelectedPresetMetadata();
    // The current bus count and sampler resource are read right away because the listeners added
    // above report only later changes.
    mHasLayersValue.setBoolValue(device.getPluginBusCountValue().getValue() > 1);
    final SamplerResource sample = device.getSamplerResourceValue().getValue();
    mSampleName.setValue(sample != null ? sample.getPath() : "");
    final Document document = getControlSurface().getDocument();
    for (ValueProxy valueProxy : mValueProxies)
    {
      // Value proxies whose object class is Document are bound to the control surface's document
      // and the rest to the device; when there is no document, the document-bound ones are
      // skipped.
      final Object object = valueProxy.getObjectClass() == Document.class ? document : device;
      if (object != null)
      {
        valueProxy.connectTo(object);
      }
    }
    // The document is remembered so that disconnect unbinds from the same document it bound to,
    // even if the control surface's document has changed since.
    mConnectedDocument = document;
    // Observers that already have ids get the new device's current displayed values, so a script
    // sees fresh texts after a device switch; an id the device lacks reports "".
    for (DirectParameterDisplayedValueObserverInfo info : mDirectParameterDisplayObservers)
    {
      final String[] ids = info.mObservedParameterIds;
      if (ids != null)
      {
        final String[] values = new String[ids.length];
        for (int i = 0; i < ids.length; i++)
        {
          final DeviceParameter parameter = device.getParameter(ids[i]);
          values[i] = parameter != null ? parameter.getDisplayedValue() : "";
        }
        queueNotifyDirectParameterInitialDisplayedValues(info.mCallback, ids, values);
      }
    }
  }

  @Override
  protected void disconnectFromTarget(Object target)
  {
    final Device device = (Device)target;
    for (ValueProxy valueProxy : mValueProxies)
    {
      // The same rule as in connectToTarget picks each proxy's object, so every binding made there
      // is undone here.
      final Object object = valueProxy.getObjectClass() == Document.class ? mConnectedDocument : device;
      if (object != null)
      {
        valueProxy.disconnectFrom(object);
      }
    }
    mConnectedDocument = null;
    device.getSelectedPreset().removeListener(mSelectedPresetListener);
    device.getContents().removeListener(mContentsListener);
    device.removeParameterDisplayListener(mDisplayedValueListener);
    device.removeParameterValueListener(mNormalizedValueListener);
    device.getPluginBusCountValue().removeListener(mPluginBusCountListener);
    device.getSamplerResourceValue().removeListener(mSamplerResourceListener);
    // Dropping the session makes the queued preset tasks and deviceContentsChanged do nothing
    // until a device is connected again.
    mPresetSearchSession = null;
    mPresetName.setValue("");
    mPresetCategory.setValue("");
    mPresetCreator.setValue("");
    mHasLayersValue.setBoolValue(false);
    mSampleName.setValue("");
  }

  /** The search runs over the presets the device knows now. */
  void updatePresetSearchSessionFromStoredState()
  {
    assert Asserts.check(isDocumentThread());
    mPresetSearchSession.setPresets(((Device)getTarget()).getPresets());
  }

  void updateSelectedPresetMetadata()
  {
    // With no device, the three preset values keep their current texts, since this method does not
    // clear them.
    final Device device = (Device)getTarget();
    if (device != null)
    {
      mPresetName.setValue(device.getSelectedPreset().getName());
      mPresetCategory.setValue(device.getSelectedPreset().getCategory());
      mPresetCreator.setValue(device.getSelectedPreset().getCreator());
    }
  }

  /** New contents can come with new presets of the device. */
  void deviceContentsChanged()
  {
    // A contents change can arrive when no session exists, so the search is only refreshed while
    // both a device and a session exist.
    if (getTarget() != null && mPresetSearchSession != null)
    {
      updatePresetSearchSessionFromStoredState();
    }
  }

  String getPresetCreatorPrefix()
  {
    return "Creator: ";
  }

  void showPresetNotification(String name, String prefix)
  {
    // The notification text is the prefix followed by the name, for example "Creator: " plus a
    // creator name.
    getControlSurface().showNotification(prefix + name);
  }

  void directParameterDisplayedValueChanged(DeviceParameter parameter, String displayedValue)
  {
    final String id = parameter.getId();
    for (DirectParameterDisplayedValueObserverInfo info : mDirectParameterDisplayObservers)
    {
      final String[] ids = info.mObservedParameterIds;
      // The observed ids are sorted in setObservedParameterIds, which binarySearch requires; an
      // unsorted array could miss ids that are present.
      if (ids != null && Arrays.binarySearch(ids, id) >= 0)
      {
        // Each observer shortens the text to its own limit, so two observers of the same parameter
        // can receive different texts.
        final String text = limit(displayedValue, info.mMaxChars);
        queueCallback(info, () -> info.mCallback.valueChanged(id, text));
      }
    }
  }

  void directParameterNormalizedValueChanged(DeviceParameter parameter, double value)
  {
    final String id = parameter.getId();
    // There is no id filter here, so every normalized-value observer is told of every parameter
    // change on the device.
    for (DirectParameterNormalizedValueChangedCallback callback : mDirectParameterNormalizedValueObservers)
    {
      queueCallback(this, () -> callback.valueChanged(id, value));
    }
  }

  void queueNotifyDirectParameterInitialDisplayedValues(DirectParameterDisplayedValueChangedCallback callback, String[] ids, String[] values)
  {
    // The limit is looked up from the registered observer whose callback is the same object, and
    // the last match wins; with no match, Integer.MAX_VALUE keeps the texts whole.
    int maxChars = Integer.MAX_VALUE;
    for (DirectParameterDisplayedValueObserverInfo info : mDirectParameterDisplayObservers)
    {
      if (info.mCallback == callback)
      {
        maxChars = info.mMaxChars;
      }
    }
    // The texts are shortened now, on the calling thread, and the queued task only delivers them,
    // one valueChanged call per id in array order.
    final String[] texts = new String[values.length];
    for (int i = 0; i < values.length; i++)
    {
      texts[i] = limit(values[i], maxChars);
    }
    queueCallback(callback, () ->
    {
      for (int i = 0; i < ids.length; i++)
      {
        callback.valueChanged(ids[i], texts[i]);
      }
    });
  }

  private static String limit(String text, int maxChars)
  {
    // A null text becomes "", so callbacks never receive null; other texts are shortened to
    // maxChars by IntelligentControlSurfaceString.
    return text == null ? "" : new IntelligentControlSurfaceString(text).getLimited(maxChars);
  }

  /**
   * Package-private so the nested tasks can read it; it is null whenever no device is connected.
   */
  unnamed.PresetSearchSession mPresetSearchSession;
  final ComputedBooleanValue mHasLayersValue;
  final ComputedStringValue mSampleName;
  private final ComputedStringValue mPresetName;
  private final ComputedStringValue mPresetCategory;
  private final ComputedStringValue mPresetCreator;
  private final List<ValueProxy> mValueProxies = new ArrayList<>();
  /**
   * Copy-on-write lists let the listener callbacks iterate over a snapshot while registrations add
   * to the list.
   */
  private final List<DirectParameterDisplayedValueObserverInfo> mDirectParameterDisplayObservers = new CopyOnWriteArrayList<>();
  private final List<DirectParameterNormalizedValueChangedCallback> mDirectParameterNormalizedValueObservers = new CopyOnWriteArrayList<>();
  private Document mConnectedDocument;
  private final SelectedPresetListener mSelectedPresetListener = new SelectedPresetListener(this);
  private final DeviceContentsListener mContentsListener = new DeviceContentsListener(this);
  private final DisplayedValueListener mDisplayedValueListener = new DisplayedValueListener(this);
  private final NormalizedValueListener mNormalizedValueListener = new NormalizedValueListener(this);
  private final PluginBusCountListener mPluginBusCountListener = new PluginBusCountListener(this);
  private final SamplerResourceListener mSamplerResourceListener = new SamplerResourceListener(this);

  /**
   * Each script observer of displayed values holds its callback, its text limit and the sorted ids
   * it watches, and listens to the plug-in parameters among them.
   */
  static class DirectParameterDisplayedValueObserverInfo implements DirectParameterValueDisplayObserver, ValueListener<Event> {
    private static final boolean ASSERTIONS_DISABLED = !DeviceProxy.class.desiredAssertionStatus();
    final DirectParameterDisplayedValueChangedCallback mCallback;
    final int mMaxChars;
    /**
     * Stays null until the first doSetObservedParameterIds runs on the document thread; readers
     * skip an observer whose ids are null.
     */
    String[] mObservedParameterIds;
    private List mObservedPluginParameters;
    final DeviceProxy proxy;

    public DirectParameterDisplayedValueObserverInfo(DeviceProxy deviceProxy, DirectParameterDisplayedValueChangedCallback callback, int maxChars) {
      this.proxy = deviceProxy;
      this.mCallback = callback;
      this.mMaxChars = maxChars;
    }

    @Override
    public void setObservedParameterIds(String[] ids) {
      if (!ASSERTIONS_DISABLED && !Asserts.check(this.proxy.isControlSurfaceThread())) {
        throw new AssertionError();
      } else if (ids == null || ids.length <= 0) {
        // Null or empty input becomes an empty array, which removes every watched parameter
        // without watching new ones.
        ids = new String[0];
      } else {
        // The caller's array is copied before sorting, so the script's own array keeps its order.
        ids = (String[]) ids.clone();
        Arrays.sort(ids);
      }
      final String[] fids = ids;
      // Lookup and listener changes happen on the document thread, where the device's parameters
      // are read.
      this.proxy.exec(() -> doSetObservedParameterIds(fids));
    }

    private void doSetObservedParameterIds(String[] ids) {
      if (!ASSERTIONS_DISABLED && !Asserts.check(this.proxy.isDocumentThread())) {
        throw new AssertionError();
      }
      if (!ASSERTIONS_DISABLED && !Asserts.check(ids != null)) {
        throw new AssertionError();
      }
      if (!ASSERTIONS_DISABLED && !Asserts.check(ArrayChecks.hasNoNulls(ids))) {
        throw new AssertionError();
      }
      // Listeners are removed from the previously watched plug-in parameters first, so parameters
      // dropped from the id list stop reporting.
      if (this.mObservedPluginParameters != null) {
        for (PluginParameter p : (List<PluginParameter>) this.mObservedPluginParameters) {
          p.removeListener(this);
        }
        this.mObservedPluginParameters.clear();
      }
      if (!ASSERTIONS_DISABLED && !Asserts.check(this.mObservedPluginParameters == null || this.mObservedPluginParameters.isEmpty())) {
        throw new AssertionError();
      }
      Device device = (Device) this.proxy.getTarget();
      String[] values = new String[ids.length];
      if (device != null) {
        for (int i = 0; i < ids.length; i++) {
          DeviceParameter param = device.getParameter(ids[i]);
          if (!ASSERTIONS_DISABLED && !Asserts.check(param != null)) {
            throw new AssertionError();
          }
          if (param != null) {
            if (param instanceof PluginParameter) {
              PluginParameter p2 = (PluginParameter) param;
              // The list is created only once the first plug-in parameter is found, sized for the
              // worst case in which all ids are plug-in parameters.
              if (this.mObservedPluginParameters == null) {
                this.mObservedPluginParameters = new ArrayList(ids.length);
              }
              if (!ASSERTIONS_DISABLED && !Asserts.check(this.mObservedPluginParameters != null)) {
                throw new AssertionError();
              }
              this.mObservedPluginParameters.add(p2);
              p2.addListener(this);
            }
            // Parameters that are not plug-in parameters still contribute their current text,
            // although no listener is added for them here.
            values[i] = param.getDisplayedValue();
          } else {
            values[i] = "";
          }
        }
      } else {
        // With no device, every id reports "", so the script still receives exactly one initial
        // value per id.
        for (int i2 = 0; i2 < ids.length; i2++) {
          values[i2] = "";
        }
      }
      this.proxy.queueNotifyDirectParameterInitialDisplayedValues(this.mCallback, ids, values);
      // The new ids are stored last, after the initial values have been queued.
      this.mObservedParameterIds = ids;
    }

    public void eventOccurred(Event evt) {
    }
  }

  static class PluginBusCountListener implements ValueListener<Event> {
    final DeviceProxy proxy;

    PluginBusCountListener(DeviceProxy deviceProxy) {
      this.proxy = deviceProxy;
    }

    public void eventOccurred(Event evt) {
      // The event carries the new bus count as an Integer, and the same more-than-one rule used in
      // connectToTarget applies.
      this.proxy.mHasLayersValue.setBoolValue(((Integer) evt.getValue()).intValue() > 1);
    }
  }

  static class SamplerResourceListener implements ValueListener<Event> {
    final DeviceProxy proxy;

    SamplerResourceListener(DeviceProxy deviceProxy) {
      this.proxy = deviceProxy;
    }

    public void eventOccurred(Event evt) {
      String newText;
      SamplerResource samplerResource = (SamplerResource) evt.getValue();
      if (samplerResource != null) {
        newText = samplerResource.getPath();
      } else {
        newText = "";
      }
      // The sample name is set only when the text actually differs, for example a cleared resource
      // replaces a path with "".
      if (!this.proxy.mSampleName.getValue().equals(newText)) {
        this.proxy.mSampleName.setValue(newText);
      }
    }
  }

  static class ShowPresetCreatorTask implements Runnable {
    final DeviceProxy proxy;

    ShowPresetCreatorTask(DeviceProxy proxy) {
      this.proxy = proxy;
    }

    @Override
    public void run() {
      if (this.proxy.getTarget() != null && this.proxy.mPresetSearchSession != null) {
        // The session is refreshed from the device's presets and the creator list is refreshed
        // before it is read, so the first creator reflects the current presets.
        this.proxy.updatePresetSearchSessionFromStoredState();
        PresetCreatorList presetCreators = this.proxy.mPresetSearchSession.getCreators();
        presetCreators.refresh();
        PresetItem npc = presetCreators.getEntry(0);
        // When there is no first creator entry, nothing is shown.
        if (npc != null) {
          this.proxy.showPresetNotification(npc.getName(), this.proxy.getPresetCreatorPrefix());
        }
      }
    }
  }

  static class ActivatePresetLibraryTask implements Runnable {
    final DeviceProxy proxy;

    ActivatePresetLibraryTask(DeviceProxy proxy) {
      this.proxy = proxy;
    }

    @Override
    public void run() {
      if (this.proxy.getTarget() != null) {
        // The preset library is reached through the device's extension; a device without one makes
        // this a no-op.
        DeviceExtension dext = (DeviceExtension) ((Device) this.proxy.getTarget()).getExtension(DeviceExtension.class);
        if (dext != null) {
          dext.getSession().getPresetLibrary().activate((CoreObject) this.proxy.getTarget());
        }
      }
    }
  }

  static class LoadPresetTask implements Runnable {
    private static final boolean ASSERTIONS_DISABLED = !DeviceProxy.class.desiredAssertionStatus();
    final int index;
    final DeviceProxy proxy;

    LoadPresetTask(DeviceProxy deviceProxy, int i) {
      this.proxy = deviceProxy;
      this.index = i;
    }

    @Override
    public void run() {
      if (this.proxy.getTarget() != null && this.proxy.mPresetSearchSession != null) {
        PresetResultList presetResults = this.proxy.mPresetSearchSession.getResults();
        // Indexes outside 0 to size minus 1 are ignored, for example index 5 with 5 results does
        // nothing.
        if (this.index >= 0 && this.index < presetResults.size()) {
          PresetResult pm = (PresetResult) presetResults.getItem(this.index);
          if (ASSERTIONS_DISABLED || Asserts.check(pm != null)) {
            if (pm != null) {
              ((Device) this.proxy.getTarget()).loadPreset(pm.getFile().getAbsolutePath());
              return;
            }
            return;
          }
          throw new AssertionError();
        }
      }
    }
  }

  static class SetPresetCategoryTask implements Runnable {
    final int index;
    final DeviceProxy proxy;

    SetPresetCategoryTask(DeviceProxy deviceProxy, int i) {
      this.proxy = deviceProxy;
      this.index = i;
    }

    @Override
    public void run() {
      if (this.proxy.mPresetSearchSession != null) {
        PresetCategoryList categories = this.proxy.mPresetSearchSession.getCategories();
        // Index 0 clears the selection; index k selects item k−1. For example, with 3 categories
        // index 3 selects the last one, while index 4 or a negative index changes nothing.
        if (this.index == 0) {
          categories.deselect();
        } else if (this.index > 0 && categories.size() >= this.index) {
          categories.select(categories.getItem(this.index - 1));
        }
      }
    }
  }

  static class SetPresetCreatorTask implements Runnable {
    final int index;
    final DeviceProxy proxy;

    SetPresetCreatorTask(DeviceProxy deviceProxy, int i) {
      this.proxy = deviceProxy;
      this.index = i;
    }

    @Override
    public void run() {
      if (this.proxy.mPresetSearchSession != null) {
        PresetCreatorList creators = this.proxy.mPresetSearchSession.getCreators();
        // The same numbering as for categories: 0 clears the selection and k selects creator k−1
        // when k is at most the creator count.
        if (this.index == 0) {
          creators.deselect();
        } else if (this.index > 0 && creators.size() >= this.index) {
          creators.select(creators.getItem(this.index - 1));
        }
      }
    }
  }

  static class SelectedPresetListener implements ValueListener<SelectedPreset> {
    final DeviceProxy proxy;

    SelectedPresetListener(DeviceProxy proxy) {
      this.proxy = proxy;
    }

    public void eventOccurred(SelectedPreset event) {
      // The event itself is not used; the metadata is read again from the device's selected
      // preset.
      this.proxy.updateSelectedPresetMetadata();
    }
  }

  static class DeviceContentsListener implements ValueListener<DeviceContents> {
    final DeviceProxy proxy;

    DeviceContentsListener(DeviceProxy proxy) {
      this.proxy = proxy;
    }

    public void eventOccurred(DeviceContents contents) {
      // The contents event is not inspected; any change re-reads the device's presets.
      this.proxy.deviceContentsChanged();
    }
  }

  static class DisplayedValueListener implements ValueListener<ParameterDisplayChange> {
    final DeviceProxy proxy;

    DisplayedValueListener(DeviceProxy proxy) {
      this.proxy = proxy;
    }

    public void eventOccurred(ParameterDisplayChange event) {
      DeviceParameter parameter = event.getParameter();
      String displayedValue = event.getText();
      // Forwards the parameter and its new text; the proxy decides which observers watch it and
      // shortens the text per observer.
      this.proxy.directParameterDisplayedValueChanged(parameter, displayedValue);
    }
  }

  static class NormalizedValueListener implements ValueListener<NormalizedValueEvent> {
    final DeviceProxy proxy;

    NormalizedValueListener(DeviceProxy proxy) {
      this.proxy = proxy;
    }

    public void eventOccurred(NormalizedValueEvent event) {
      DeviceParameter parameter = event.getParameter();
      double value = event.getNormalizedValue();
      // Forwards the parameter and its normalized value to every registered normalized-value
      // observer.
      this.proxy.directParameterNormalizedValueChanged(parameter, value);
    }
  }
}
