package unnamed;

/**
 * Whether a recording or export is mono or stereo.
 */
public enum ChannelMode {
   /**
    * Only these two modes exist for recording and export.
    */
   MONO, STEREO
}
