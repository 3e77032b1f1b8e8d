package unnamed;

public class TrackHandle {
}
