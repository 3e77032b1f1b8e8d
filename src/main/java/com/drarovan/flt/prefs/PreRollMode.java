package com.drarovan.flt.prefs;

/**
 * How many bars the transport plays before the record position when recording starts.
 */
public enum PreRollMode {
   NONE, ONE_BAR, TWO_BARS, FOUR_BARS
}
