package com.drarovan.flt.prefs;

/**
 * Whether the transport runs on its own or follows an external sync signal.
 */
public enum SyncMode {
   /**
    * INTERNAL keeps its own time; EXTERNAL follows the external signal.
    */
   INTERNAL, EXTERNAL
}
