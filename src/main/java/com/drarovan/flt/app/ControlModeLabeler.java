/*
 * Maps each of the two ControlMode values to its English display label, building a new StaticText
 * on every call to labelFor.
 */
package com.drarovan.flt.app;

import com.drarovan.flt.prefs.ControlMode;
import unnamed.LabelProvider;
import unnamed.StaticText;
import unnamed.TextValue;

/**
 * Controller value mode names. Any other value gives empty text.
 */
class ControlModeLabeler implements LabelProvider<ControlMode> {

   final FloatMainApplication application;

   ControlModeLabeler(final FloatMainApplication application) {
      super();
      this.application = application;
   }

   @Override
   public TextValue labelFor(final ControlMode value) {
      // The value must not be null: switching on a null enum throws NullPointerException before
      // any label or the empty default is reached.
      switch (value) {
	      case ABSOLUTE:
	         return new StaticText("Absolute");
	      case RELATIVE:
	         return new StaticText("Relative");
	      default:
	          break;
      }

      return StaticText.EMPTY;
   }

}
