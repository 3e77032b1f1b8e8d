/*
 * Turns a sync source into its display text: a fixed label for the internal clock or for MIDI
 * clock, and the shared empty text for anything else.
 */
package com.drarovan.flt.app;

import unnamed.LabelProvider;
import unnamed.StaticText;
import unnamed.SyncSource;
import unnamed.TextValue;

/**
 * Sync source names. Any other value gives empty text.
 */
class SyncSourceLabeler implements LabelProvider<SyncSource> {

   final FloatMainApplication application;

   SyncSourceLabeler(final FloatMainApplication application) {
      super();
      this.application = application;
   }

   @Override
   public TextValue labelFor(final SyncSource value) {
      // A null value throws NullPointerException here, because a switch on an enum reads its
      // ordinal first.
      switch (value) {
	      case INTERNAL:
	         return new StaticText("Internal");
	      case MIDI_CLOCK:
	         return new StaticText("MIDI Clock");
	      default:
	          break;
      }

      return StaticText.EMPTY;
   }

}
