package com.drarovan.flt.device;

/**
 * The plug-in standard a plug-in file is built for, as its metadata reports it.
 */
public enum PluginFormat {
   /**
    * Each format has its own id class, Vst2DeviceId or Vst3DeviceId.
    */
   VST2,
   VST3
}
