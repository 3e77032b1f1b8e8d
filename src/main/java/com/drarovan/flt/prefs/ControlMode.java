package com.drarovan.flt.prefs;

/**
 * How a controller knob's value is read: as an absolute position or as a relative step.
 */
public enum ControlMode {
   /**
    * A knob's value is read in exactly one of these two ways.
    */
   ABSOLUTE, RELATIVE
}
