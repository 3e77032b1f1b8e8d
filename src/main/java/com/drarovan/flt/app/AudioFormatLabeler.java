/*
 * Gives each audio format value its display name through a switch; the stored application
 * reference is never read by labelFor.
 */
package com.drarovan.flt.app;

import unnamed.AudioFormat;
import unnamed.LabelProvider;
import unnamed.StaticText;
import unnamed.TextValue;

/**
 * Audio file format names. Any other value gives empty text.
 */
class AudioFormatLabeler implements LabelProvider<AudioFormat> {

   final FloatMainApplication application;

   AudioFormatLabeler(final FloatMainApplication application) {
      super();
      this.application = application;
   }

   @Override
   public TextValue labelFor(final AudioFormat value) {
      // A null value throws NullPointerException here, because a switch on an enum dereferences
      // it; OGG is shown by its codec name, Ogg Vorbis.
      switch (value) {
	      case WAV:
	         return new StaticText("WAV");
	      case AIFF:
	         return new StaticText("AIFF");
	      case FLAC:
	         return new StaticText("FLAC");
	      case OGG:
	         return new StaticText("Ogg Vorbis");
	      default:
	          break;
      }

      return StaticText.EMPTY;
   }

}
