package com.drarovan.flt.control_surface.proxy;

import com.drarovan.ramona.core.Asserts;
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

import unnamed.DeviceParameter;
import unnamed.ProxyContext;
import unnamed.SamplerResource;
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
    addValueProxy(new DeviceProxy$4(this, this, callback));
  }

  /** The selected category, then the categories to choose from. */
  public void addPresetCategoriesObserver(StringArrayValueChangedCallback callback)
  {
    addValueProxy(new DeviceProxy$5(this, this, callback));
  }

  /** The selected creator, then the creators to choose from. */
  public void addPresetCreatorsObserver(StringArrayValueChangedCallback callback)
  {
    addValueProxy(new DeviceProxy$6(this, this, callback));
  }

  /** The name of the document's display settings. */
  public void addDisplaySettingsNameObserver(StringValueChangedCallback callback)
  {
    addValueProxy(new DeviceProxy$3(this, this, callback));
  }

  /** Loads the preset search result at the index into the device. */
  public void loadPreset(int index)
  {
    exec(new DeviceProxy$7(this, index));
  }

  /** 0 shows every category; k shows the presets of category k (as the categories observer numbers them). */
  public void setPresetCategory(int index)
  {
    exec(new DeviceProxy$8(this, index));
  }

  /** 0 shows every creator; k shows the presets of creator k (as the creators observer numbers them). */
  public void setPresetCreator(int index)
  {
    exec(new DeviceProxy$9(this, index));
  }

  /** Shows the first creator of the device's presets as a notification. */
  public void showPresetCreator()
  {
    exec(new DeviceProxy$1(this));
  }

  /** Turns the preset library of the device's surroundings to the device. */
  public void activatePresetLibrary()
  {
    exec(new DeviceProxy$2(this));
  }

  /**
   * Watches the displayed values of the plug-in parameters whose ids are set on the returned
   * observer; the texts are shortened to maxChars.
   */
  public DirectParameterValueDisplayObserver addDirectParameterValueDisplayObserver(int maxChars, DirectParameterDisplayedValueChangedCallback callback)
  {
    assert Asserts.check(isControlSurfaceThread());
    checkIsInitializingDriver();
    notNull(callback, "callback");
    atLeast(maxChars, 1, "maxChars");
    final DeviceProxy$DirectParamterDisplayedValueObserverInfo info = new DeviceProxy$DirectParamterDisplayedValueObserverInfo(this, callback, maxChars);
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
    mValueProxies.add(valueProxy);
  }

  @Override
  protected void connectToTarget(Object target)
  {
    final Device device = (Device)target;
    mPresetSearchSession = new unnamed.PresetSearchSession();
    updatePresetSearchSessionFromStoredState();
    device.getSelectedPreset().addListener(mSelectedPresetListener);
    device.getContents().addListener(mContentsListener);
    device.addParameterDisplayListener(mDisplayedValueListener);
    device.addParameterValueListener(mNormalizedValueListener);
    device.getPluginBusCountValue().addListener(mPluginBusCountListener);
    device.getSamplerResourceValue().addListener(mSamplerResourceListener);
    updateSelectedPresetMetadata();
    mHasLayersValue.setBoolValue(device.getPluginBusCountValue().getValue() > 1);
    final SamplerResource sample = device.getSamplerResourceValue().getValue();
    mSampleName.setValue(sample != null ? sample.getPath() : "");
    final Document document = getControlSurface().getDocument();
    for (ValueProxy valueProxy : mValueProxies)
    {
      final Object object = valueProxy.getObjectClass() == Document.class ? document : device;
      if (object != null)
      {
        valueProxy.connectTo(object);
      }
    }
    mConnectedDocument = document;
    for (DeviceProxy$DirectParamterDisplayedValueObserverInfo info : mDirectParameterDisplayObservers)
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
    getControlSurface().showNotification(prefix + name);
  }

  void directectParameterDisplayedValueChanged(DeviceParameter parameter, String displayedValue)
  {
    final String id = parameter.getId();
    for (DeviceProxy$DirectParamterDisplayedValueObserverInfo info : mDirectParameterDisplayObservers)
    {
      final String[] ids = info.mObservedParameterIds;
      if (ids != null && Arrays.binarySearch(ids, id) >= 0)
      {
        final String text = limit(displayedValue, info.mMaxChars);
        queueCallback(info, () -> info.mCallback.valueChanged(id, text));
      }
    }
  }

  void directParameterNormalizedValueChanged(DeviceParameter parameter, double value)
  {
    final String id = parameter.getId();
    for (DirectParameterNormalizedValueChangedCallback callback : mDirectParameterNormalizedValueObservers)
    {
      queueCallback(this, () -> callback.valueChanged(id, value));
    }
  }

  void queueNotifyDirectParameterInitialDisplayedValues(DirectParameterDisplayedValueChangedCallback callback, String[] ids, String[] values)
  {
    int maxChars = Integer.MAX_VALUE;
    for (DeviceProxy$DirectParamterDisplayedValueObserverInfo info : mDirectParameterDisplayObservers)
    {
      if (info.mCallback == callback)
      {
        maxChars = info.mMaxChars;
      }
    }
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
    return text == null ? "" : new IntelligentControlSurfaceString(text).getLimited(maxChars);
  }

  unnamed.PresetSearchSession mPresetSearchSession;
  final ComputedBooleanValue mHasLayersValue;
  final ComputedStringValue mSampleName;
  private final ComputedStringValue mPresetName;
  private final ComputedStringValue mPresetCategory;
  private final ComputedStringValue mPresetCreator;
  private final List<ValueProxy> mValueProxies = new ArrayList<>();
  private final List<DeviceProxy$DirectParamterDisplayedValueObserverInfo> mDirectParameterDisplayObservers = new CopyOnWriteArrayList<>();
  private final List<DirectParameterNormalizedValueChangedCallback> mDirectParameterNormalizedValueObservers = new CopyOnWriteArrayList<>();
  private Document mConnectedDocument;
  private final DeviceProxy$10 mSelectedPresetListener = new DeviceProxy$10(this);
  private final DeviceProxy$11 mContentsListener = new DeviceProxy$11(this);
  private final DeviceProxy$12 mDisplayedValueListener = new DeviceProxy$12(this);
  private final DeviceProxy$13 mNormalizedValueListener = new DeviceProxy$13(this);
  private final DeviceProxy$PluginBusCountListener mPluginBusCountListener = new DeviceProxy$PluginBusCountListener(this);
  private final DeviceProxy$SamplerResourceListener mSamplerResourceListener = new DeviceProxy$SamplerResourceListener(this);
}
