package unnamed;

/** A track of an open document, found by its channel number. */
public class TrackHandle {
   private final Track track;

   public TrackHandle(final Track track) {
      // The track given at construction; it is never replaced.
      this.track = track;
   }

   public Track getTrack() {
      return track;
   }
}
