/*
 * Maps meter modes to display labels, with fixed text for PEAK_RMS and K20_RMS.
 */
package com.drarovan.flt.app;

import com.drarovan.flt.prefs.MeterMode;

import unnamed.LabelProvider;
import unnamed.StaticText;
import unnamed.TextValue;

class MeterModeLabeler implements LabelProvider<MeterMode> {

   final FloatMainApplication application;

   MeterModeLabeler(final FloatMainApplication app) {
      super();
      this.application = app;
   }

   @Override
   public TextValue labelFor(final MeterMode value) {
      // A null mode throws NullPointerException at this switch.
      switch (value)
      {
	      case PEAK_RMS:
	         return new StaticText("Peak/RMS");
	      case K20_RMS:
	         return new StaticText("K-20 RMS");
		default:
		break;	          
      }

      // Any other mode gets the shared empty label rather than null.
      return StaticText.EMPTY;
   }

}
