/*
 * Maps each follow action to a fixed English label for display; actions with no case get the
 * shared empty label.
 */
package com.drarovan.flt.app;

import unnamed.FollowAction;
import unnamed.LabelProvider;
import unnamed.StaticText;
import unnamed.TextValue;

class PlayModeLabeler implements LabelProvider<FollowAction> {

   final FloatMainApplication application;

   PlayModeLabeler(final FloatMainApplication app) {
      super();
      this.application = app;
   }

   @Override
   public TextValue labelFor(final FollowAction value) {
      // A null action throws NullPointerException here, because a switch on an enum reads the
      // value.
      switch (value)
      {
	      case STOP:
	         return new StaticText("Stop");
	      case PLAY_FIRST:
	         return new StaticText("Play First");
	      case PLAY_LAST:
	         return new StaticText("Play Last");
	      case PLAY_NEXT:
	         return new StaticText("Play Next");
	      case PLAY_PREVIOUS:
	         return new StaticText("Play Previous");
	      case PLAY_OTHER:
	         return new StaticText("Play Other");
	      case PLAY_RANDOM:
	         return new StaticText("Play Random");
	      case ROUND_ROBIN:
	         return new StaticText("Round-Robin");
	      case RETURN_TO_ARRANGEMENT:
	         return new StaticText("Return to Arrangement");
	      case RETURN_TO_PREVIOUS_CLIP:
	         return new StaticText("Return to Last Clip");
	      // These block variants match the whole-list actions above with the suffix "in Block";
	      // PLAY_NEXT and PLAY_PREVIOUS have no block variant here.
	      case PLAY_FIRST_IN_BLOCK:
	         return new StaticText("Play First in Block");
	      case PLAY_LAST_IN_BLOCK:
	         return new StaticText("Play Last in Block");
	      case PLAY_OTHER_IN_BLOCK:
	         return new StaticText("Play Other in Block");
	      case PLAY_RANDOM_IN_BLOCK:
	         return new StaticText("Play Random in Block");
	      case ROUND_ROBIN_IN_BLOCK:
	         return new StaticText("Round-Robin in Block");
		  default:
			  break;  
      }

      // Returned for constants not listed above, so an enum value added without a case shows a
      // blank label instead of failing.
      return StaticText.EMPTY;

   }

}
