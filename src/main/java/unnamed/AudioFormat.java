package unnamed;

/**
 * The file format audio is exported and recorded in.
 */
public enum AudioFormat {
   /**
    * Unrelated to javax.sound.sampled.AudioFormat; AudioFile imports the javax one by name, which
    * hides this enum there.
    */
   WAV, AIFF, FLAC, OGG
}
