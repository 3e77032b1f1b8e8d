package com.drarovan.flt.library.metadata.master;

public class Vst2PluginInfo {
}
