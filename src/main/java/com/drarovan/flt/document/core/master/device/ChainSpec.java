package com.drarovan.flt.document.core.master.device;

/**
 * An instance of plugin_output_nested_device_chain_preset (PluginOutputChainPreset).
 */
public class ChainSpec extends PresetSpec {
}
