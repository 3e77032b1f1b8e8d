/*
 * Turns a pre-roll setting into the fixed text shown for it. A switch creates a new text object on
 * each call for the four known lengths, and any other mode falls through to the shared empty text.
 */
package com.drarovan.flt.app;

import com.drarovan.flt.prefs.PreRollMode;
import unnamed.LabelProvider;
import unnamed.StaticText;
import unnamed.TextValue;

/**
 * Pre-roll lengths. Any other value gives empty text.
 */
class PreRollLabeler implements LabelProvider<PreRollMode> {

   final FloatMainApplication application;

   PreRollLabeler(final FloatMainApplication application) {
      super();
      this.application = application;
   }

   @Override
   public TextValue labelFor(final PreRollMode value) {
      // Switching on an enum throws NullPointerException for a null value, so callers must pass a
      // real mode.
      switch (value) {
	      case NONE:
	         return new StaticText("None");
	      case ONE_BAR:
	         return new StaticText("1 Bar");
	      case TWO_BARS:
	         return new StaticText("2 Bars");
	      case FOUR_BARS:
	         return new StaticText("4 Bars");
	      default:
	          break;
      }

      // Reached only from the default branch. It returns the shared EMPTY constant rather than a
      // new object, so a mode added to the enum shows blank until it gets its own case.
      return StaticText.EMPTY;
   }

}
