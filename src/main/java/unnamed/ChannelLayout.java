package unnamed;

/**
 * The channel layout of an audio or note port.
 */
public enum ChannelLayout {
   /**
    * Only mono and stereo layouts are declared.
    */
   MONO,
   STEREO
}
