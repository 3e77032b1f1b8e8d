/*
 * Turns each of the four FilterMode response types into its English label, creating a fresh
 * StaticText per call.
 */
package com.drarovan.flt.app;

import unnamed.FilterMode;
import unnamed.LabelProvider;
import unnamed.StaticText;
import unnamed.TextValue;

/**
 * Filter type names. Any other value gives empty text.
 */
class FilterModeLabeler implements LabelProvider<FilterMode> {

   final FloatMainApplication application;

   FilterModeLabeler(final FloatMainApplication application) {
      super();
      this.application = application;
   }

   @Override
   public TextValue labelFor(final FilterMode value) {
      // The mode passed in must be non-null, because switching on a null enum throws
      // NullPointerException before the default branch is reached.
      switch (value) {
	      case LOW_PASS:
	         return new StaticText("Low-pass");
	      case BAND_PASS:
	         return new StaticText("Band-pass");
	      case HIGH_PASS:
	         return new StaticText("High-pass");
	      case NOTCH:
	         return new StaticText("Notch");
	      default:
	          break;
      }

      return StaticText.EMPTY;
   }

}
