package unnamed;

/** What a clip launcher slot plays after its clip has played (follow action). */
public enum FollowAction {
   /**
    * STOP comes first, so ordinal 0 and values()[0] both mean stop.
    */
   STOP,
   PLAY_FIRST,
   PLAY_LAST,
   PLAY_NEXT,
   PLAY_PREVIOUS,
   PLAY_OTHER,
   PLAY_RANDOM,
   ROUND_ROBIN,
   RETURN_TO_ARRANGEMENT,
   RETURN_TO_PREVIOUS_CLIP,
   PLAY_FIRST_IN_BLOCK,
   PLAY_LAST_IN_BLOCK,
   PLAY_OTHER_IN_BLOCK,
   PLAY_RANDOM_IN_BLOCK,
   ROUND_ROBIN_IN_BLOCK
}
