/*
 * Defines a preset document type in the "device" category whose fields come from the registry's
 * plugin output preset list plus one chain page. initializeFields also marks the type as not for
 * the engine. createPresetSpec and createObject both go through createChainSpec, so each builds a
 * fresh ChainSpec.
 */
package com.drarovan.flt.document.core.master.device;

import java.util.List;

import unnamed.ServiceRegistry;

/**
 * Definition of the "plugin_output_nested_device_chain_preset" object.
 */
public class PluginOutputChainPreset extends PresetDocumentBase {

  public PluginOutputChainPreset() {
    super("plugin_output_nested_device_chain_preset", 1440);
  }

  @Override
  public void initialize() {
    initializeFields(ServiceRegistry.pluginOutputPresetFields());
  }

  @Override
  protected void initializeFields(final List fields) {
    // Superclass fields are registered before the chain page, and the page is finished before the
    // attribute is set.
    super.initializeFields(fields);
    chainPage = createChainPage();
    registerField(chainPage, fields);
    chainPage.finishChainSetup();
    setAttribute("not_engine", Boolean.TRUE);
  }

  @Override
  public void afterInitialize() {
    super.afterInitialize();
  }

  /**
   * Both creation hooks use createChainSpec, so overriding that one factory changes the spec type
   * for both paths.
   */
  @Override
  protected PresetSpec createPresetSpec() {
    return createChainSpec();
  }

  @Override
  protected com.drarovan.ramona.core.CoreBinding createObject() {
    return createChainSpec();
  }

  protected ChainSpec createChainSpec() {
    return new ChainSpec();
  }

  @Override
  public String getCategory() {
    return "device";
  }

  private ChainPage chainPage;

  public final ChainPage getChainPage() {
    return chainPage;
  }

  protected ChainPage createChainPage() {
    return new ChainPage();
  }
}
