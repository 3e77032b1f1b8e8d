/*
 * Names the three sample LoopMode settings for display, returning a new StaticText per call, while
 * unmatched values share the EMPTY constant.
 */
package com.drarovan.flt.app;

import unnamed.LabelProvider;
import unnamed.LoopMode;
import unnamed.StaticText;
import unnamed.TextValue;

/**
 * Sample loop mode names. Any other value gives empty text.
 */
class LoopModeLabeler implements LabelProvider<LoopMode> {

   final FloatMainApplication application;

   LoopModeLabeler(final FloatMainApplication application) {
      super();
      this.application = application;
   }

   @Override
   public TextValue labelFor(final LoopMode value) {
      // Requires a non-null value, since switching on a null enum throws NullPointerException
      // before the default branch.
      switch (value) {
	      case OFF:
	         return new StaticText("Off");
	      case FORWARD:
	         return new StaticText("Forward");
	      case ALTERNATE:
	         return new StaticText("Alternate");
	      default:
	          break;
      }

      return StaticText.EMPTY;
   }

}
