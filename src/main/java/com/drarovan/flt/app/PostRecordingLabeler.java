package com.drarovan.flt.app;

import unnamed.LabelProvider;
import unnamed.PostRecordingAction;
import unnamed.StaticText;
import unnamed.TextValue;

/**
 * Names of what the clip launcher does after recording. Any other value gives empty text.
 */
class PostRecordingLabeler implements LabelProvider<PostRecordingAction> {

   final FloatMainApplication application;

   PostRecordingLabeler(final FloatMainApplication application) {
      super();
      this.application = application;
   }

   @Override
   public TextValue labelFor(final PostRecordingAction value) {
      // A null action throws a NullPointerException here, as any switch on a null enum does.
      switch (value) {
	      case OFF:
	         return new StaticText("Off");
	      // Only OFF has a name; every other action falls through to empty text.
	      default:
	          break;
      }

      return StaticText.EMPTY;
   }

}
