/*
 * Gives each channel mode its display name through a switch, Mono or Stereo; labelFor never reads
 * the stored application reference.
 */
package com.drarovan.flt.app;

import unnamed.ChannelMode;
import unnamed.LabelProvider;
import unnamed.StaticText;
import unnamed.TextValue;

/**
 * Channel mode names. Any other value gives empty text.
 */
class ChannelModeLabeler implements LabelProvider<ChannelMode> {

   final FloatMainApplication application;

   ChannelModeLabeler(final FloatMainApplication application) {
      super();
      this.application = application;
   }

   @Override
   public TextValue labelFor(final ChannelMode value) {
      // A null mode throws NullPointerException at this switch and never reaches the empty-text
      // fallback.
      switch (value) {
	      case MONO:
	         return new StaticText("Mono");
	      case STEREO:
	         return new StaticText("Stereo");
	      default:
	          break;
      }

      return StaticText.EMPTY;
   }

}
