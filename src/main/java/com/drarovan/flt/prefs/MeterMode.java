package com.drarovan.flt.prefs;

/**
 * How the level meters measure: peak and RMS against 0 dBFS, or RMS on the K-20 scale (20 dB headroom).
 */
public enum MeterMode {
   /**
    * On the K-20 scale, 0 on the meter sits at -20 dBFS.
    */
   PEAK_RMS, K20_RMS
}
