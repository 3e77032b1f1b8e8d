/*
 * Gives each of the four FadeMode curves its English display name, as a new StaticText on every
 * call.
 */
package com.drarovan.flt.app;

import unnamed.FadeMode;
import unnamed.LabelProvider;
import unnamed.StaticText;
import unnamed.TextValue;

/**
 * Fade curve names. Any other value gives empty text.
 */
class FadeModeLabeler implements LabelProvider<FadeMode> {

   final FloatMainApplication application;

   FadeModeLabeler(final FloatMainApplication application) {
      super();
      this.application = application;
   }

   @Override
   public TextValue labelFor(final FadeMode value) {
      // A null value does not reach the empty default: switching on a null enum throws
      // NullPointerException, so callers must pass a mode.
      switch (value) {
	      case LINEAR:
	         return new StaticText("Linear");
	      case EXPONENTIAL:
	         return new StaticText("Exponential");
	      case LOGARITHMIC:
	         return new StaticText("Logarithmic");
	      case S_CURVE:
	         return new StaticText("S-Curve");
	      default:
	          break;
      }

      return StaticText.EMPTY;
   }

}
