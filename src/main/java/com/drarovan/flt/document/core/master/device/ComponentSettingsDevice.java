/*
 * Defines the "component_settings" object type in the "device" category, kept off the engine side,
 * with five page fields added after the superclass fields. createObject builds a fresh DeviceSpec,
 * but hasDefaultObject is true and getDefaultObject returns the shared DeviceSpec.getDefault()
 * instead. initialize passes the registry's component settings field list into initializeFields.
 */
package com.drarovan.flt.document.core.master.device;

import java.util.List;

import unnamed.ServiceRegistry;
import unnamed.TransportContext;

/**
 * Definition of the "component_settings" object and its nested setting pages.
 */
public class ComponentSettingsDevice extends TransportContext {

  public ComponentSettingsDevice() {
    super("component_settings", 236);
  }

  @Override
  public void initialize() {
    initializeFields(ServiceRegistry.componentSettingsFields());
  }

  @Override
  protected void initializeFields(final List fields) {
    // Superclass fields come first. Each page is then created, registered and finished in turn.
    // The finishing call differs by page type (finishSetup, setUpDefaults, completeSetup,
    // applyDefaults), so a new page must use the method its own type provides.
    super.initializeFields(fields);
    settingsPage = createSettingsPage();
    registerField(settingsPage, fields);
    settingsPage.finishSetup();
    pluginPage = createPluginPage();
    registerField(pluginPage, fields);
    pluginPage.setUpDefaults();
    modulePage = createModulePage();
    registerField(modulePage, fields);
    modulePage.completeSetup();
    macroPage = createMacroPage();
    registerField(macroPage, fields);
    macroPage.completeSetup();
    routingPage = createRoutingPage();
    registerField(routingPage, fields);
    routingPage.applyDefaults();
  }

  @Override
  public void afterInitialize() {
    super.afterInitialize();
  }

  @Override
  protected com.drarovan.ramona.core.CoreBinding createObject() {
    return createDeviceSpec();
  }

  protected DeviceSpec createDeviceSpec() {
    return new DeviceSpec();
  }

  @Override
  public boolean hasDefaultObject() {
    return true;
  }

  /**
   * Returns the shared default spec, not the fresh instance that createObject produces.
   */
  public DeviceSpec getDeviceSpec() {
    return DeviceSpec.getDefault();
  }

  @Override
  public boolean isEngineSide() {
    return false;
  }

  @Override
  public String getCategory() {
    return "device";
  }

  private SettingsPage settingsPage;
  private PluginPage pluginPage;
  private ModulePage modulePage;
  /**
   * The macro page is held as ScriptSettings; createMacroPage is the factory that builds it.
   */
  private ScriptSettings macroPage;
  private RoutingPage routingPage;

  public final SettingsPage getSettingsPage() {
    return settingsPage;
  }

  public final PluginPage getPluginPage() {
    return pluginPage;
  }

  public final ModulePage getModulePage() {
    return modulePage;
  }

  public final ScriptSettings getMacroPage() {
    return macroPage;
  }

  public final RoutingPage getRoutingPage() {
    return routingPage;
  }

  /**
   * These factories are protected so subclasses can substitute page subtypes; the order of
   * registration stays fixed by initializeFields.
   */
  protected SettingsPage createSettingsPage() {
    return new SettingsPage();
  }

  protected PluginPage createPluginPage() {
    return new PluginPage();
  }

  protected ModulePage createModulePage() {
    return new ModulePage();
  }

  protected ScriptSettings createMacroPage() {
    return new ScriptSettings();
  }

  protected RoutingPage createRoutingPage() {
    return new RoutingPage();
  }

  @Override
  public com.drarovan.ramona.core.CoreBinding getDefaultObject() {
    return getDeviceSpec();
  }
}
