package com.drarovan.flt.app;

import com.drarovan.flt.prefs.PreRollMode;
import unnamed.LabelProvider;
import unnamed.StaticText;
import unnamed.TextValue;

/**
 * Pre-roll lengths as the distance the playback start jumps back. Registered after PreRollLabeler for the same
 * type, so these are the labels in use. Any other value gives empty text.
 */
class JumpLabeler implements LabelProvider<PreRollMode> {

   final FloatMainApplication application;

   JumpLabeler(final FloatMainApplication application) {
      super();
      this.application = application;
   }

   @Override
   public TextValue labelFor(final PreRollMode value) {
      // Each length reads as a jump back, and NONE reads "No Jump". A null value throws at the
      // switch; an unlisted constant gives empty text.
      switch (value) {
	      case NONE:
	         return new StaticText("No Jump");
	      case ONE_BAR:
	         return new StaticText("1 Bar Back");
	      case TWO_BARS:
	         return new StaticText("2 Bars Back");
	      case FOUR_BARS:
	         return new StaticText("4 Bars Back");
	      default:
	          break;
      }

      return StaticText.EMPTY;
   }

}
