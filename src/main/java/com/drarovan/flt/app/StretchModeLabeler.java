/*
 * Maps stretch modes to display labels, with STRETCH_SUBBANDS shown as "Stretch HD"; other modes
 * get the shared empty label.
 */
package com.drarovan.flt.app;

import unnamed.LabelProvider;
import unnamed.StaticText;
import unnamed.StretchMode;
import unnamed.TextValue;

class StretchModeLabeler implements LabelProvider<StretchMode> {

   final FloatMainApplication application;

   StretchModeLabeler(final FloatMainApplication application) {
      super();
      this.application = application;
   }

   @Override
   public TextValue labelFor(final StretchMode value) {
      // A null mode throws NullPointerException at this switch, and a mode added without a case
      // shows blank text instead of an error.
      switch (value) {
	      case RAW:
	         return new StaticText("Raw");
	      case STRETCH:
	         return new StaticText("Stretch");
	      case STRETCH_SUBBANDS:
	         return new StaticText("Stretch HD");
	      case REPITCH:
	         return new StaticText("Repitch");
	      default:
	          break;
      }

      return StaticText.EMPTY;
   }

}
