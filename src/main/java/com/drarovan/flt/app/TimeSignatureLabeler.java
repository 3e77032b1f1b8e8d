/*
 * Maps a time signature mode to its display label, Project or Local, and falls back to the shared
 * empty text.
 */
package com.drarovan.flt.app;

import unnamed.LabelProvider;
import unnamed.StaticText;
import unnamed.TextValue;
import unnamed.TimeSignatureMode;

/**
 * Names of where a time signature comes from. Any other value gives empty text.
 */
class TimeSignatureLabeler implements LabelProvider<TimeSignatureMode> {

   final FloatMainApplication application;

   TimeSignatureLabeler(final FloatMainApplication application) {
      super();
      this.application = application;
   }

   @Override
   public TextValue labelFor(final TimeSignatureMode value) {
      // Switching on a null mode throws NullPointerException before any case is tried, so callers
      // must pass a value.
      switch (value) {
	      case PROJECT:
	         return new StaticText("Project");
	      case LOCAL:
	         return new StaticText("Local");
	      default:
	          break;
      }

      return StaticText.EMPTY;
   }

}
