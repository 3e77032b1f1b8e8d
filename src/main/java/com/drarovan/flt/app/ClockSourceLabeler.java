/*
 * Gives a display label for a clock source, with fixed text for OFF and MIDI_CLOCK_BEAT.
 */
package com.drarovan.flt.app;

import com.drarovan.flt.prefs.ClockSource;

import unnamed.LabelProvider;
import unnamed.StaticText;
import unnamed.TextValue;

class ClockSourceLabeler implements LabelProvider<ClockSource> {

   final FloatMainApplication application;

   ClockSourceLabeler(final FloatMainApplication application) {
      super();
      this.application = application;
   }

   @Override
   public TextValue labelFor(final ClockSource value) {
      // A null value throws NullPointerException at this switch.
      switch (value)
      {
	      case OFF:
	         return new StaticText("Off");
	      case MIDI_CLOCK_BEAT:
	         return new StaticText("MIDI Clock");
	      default:
	    	  break;
      }

      // Any other source gets null rather than an empty label, so callers must cope with a missing
      // label.
      return null;
   }

}
