package com.drarovan.flt.library.metadata.master;

public class Vst3PluginInfo {
}
