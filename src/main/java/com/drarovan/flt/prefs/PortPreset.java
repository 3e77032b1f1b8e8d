package com.drarovan.flt.prefs;

public class PortPreset {
}
