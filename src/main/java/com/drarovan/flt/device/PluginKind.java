package com.drarovan.flt.device;

/**
 * The kind of code a device runs: the program's own devices or a plugin of one of the plugin
 * formats. The kind decides in which process a device may be loaded (see unnamed.PluginHosting).
 */
public enum PluginKind {
  /** A device of the program itself. */
  BUILT_IN,
  /**
   * Reordering changes ordinal() and compareTo results; new kinds go at the end.
   */
  VST2,
  VST3,
  /** A plugin built for another architecture, loaded through a bridge. */
  BRIDGED
}
