package com.drarovan.flt.prefs;

/**
 * The note length the editors' grid is set to, or OFF for no grid.
 */
public enum GridResolution {
   /**
    * Stored by constant name, so renaming a constant makes saved values read as the default.
    */
   OFF,
   THIRTYSECOND,
   SIXTEENTH,
   EIGHT,
   QUARTER
}
