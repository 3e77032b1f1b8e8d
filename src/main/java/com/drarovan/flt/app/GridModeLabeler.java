/*
 * Gives the two GridMode values their English display names; each labelFor call builds a new
 * StaticText.
 */
package com.drarovan.flt.app;

import unnamed.GridMode;
import unnamed.LabelProvider;
import unnamed.StaticText;
import unnamed.TextValue;

/**
 * Grid mode names. Any other value gives empty text.
 */
class GridModeLabeler implements LabelProvider<GridMode> {

   final FloatMainApplication application;

   GridModeLabeler(final FloatMainApplication application) {
      super();
      this.application = application;
   }

   @Override
   public TextValue labelFor(final GridMode value) {
      // Null must not be passed: the enum switch throws NullPointerException instead of falling
      // through to the empty result.
      switch (value) {
	      case ADAPTIVE:
	         return new StaticText("Adaptive");
	      case FIXED:
	         return new StaticText("Fixed");
	      default:
	          break;
      }

      return StaticText.EMPTY;
   }

}
