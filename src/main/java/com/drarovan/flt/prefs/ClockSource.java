package com.drarovan.flt.prefs;

/**
 * Where the transport takes its tempo from: its own clock, or the beats of an incoming MIDI clock.
 */
public enum ClockSource {
   /**
    * OFF keeps the transport on its own clock.
    */
   OFF, MIDI_CLOCK_BEAT
}
