/*
 * Gives the display text for a snap setting. Off and grid each get a new fixed text on every call,
 * and any other value falls to the shared empty text.
 */
package com.drarovan.flt.app;

import unnamed.LabelProvider;
import unnamed.SnapMode;
import unnamed.StaticText;
import unnamed.TextValue;

/**
 * Snap mode names. Any other value gives empty text.
 */
class SnapModeLabeler implements LabelProvider<SnapMode> {

   final FloatMainApplication application;

   SnapModeLabeler(final FloatMainApplication application) {
      super();
      this.application = application;
   }

   @Override
   public TextValue labelFor(final SnapMode value) {
      // Switching on a null mode throws NullPointerException, so callers must pass a real value.
      switch (value) {
	      case OFF:
	         return new StaticText("Off");
	      case GRID:
	         return new StaticText("Grid");
	      default:
	          break;
      }

      return StaticText.EMPTY;
   }

}
