/*
 * Gives the text shown for a sync mode. Internal and external each get a new fixed text on every
 * call, and other values get the shared empty text.
 */
package com.drarovan.flt.app;

import com.drarovan.flt.prefs.SyncMode;
import unnamed.LabelProvider;
import unnamed.StaticText;
import unnamed.TextValue;

/**
 * Sync mode names. Any other value gives empty text.
 */
class SyncModeLabeler implements LabelProvider<SyncMode> {

   final FloatMainApplication application;

   SyncModeLabeler(final FloatMainApplication application) {
      super();
      this.application = application;
   }

   @Override
   public TextValue labelFor(final SyncMode value) {
      // A null mode makes this switch throw NullPointerException instead of returning empty text.
      switch (value) {
	      case INTERNAL:
	         return new StaticText("Internal");
	      case EXTERNAL:
	         return new StaticText("External");
	      default:
	          break;
      }

      // Returned for every unlisted constant, so a mode added to the enum shows blank until it
      // gets a case.
      return StaticText.EMPTY;
   }

}
