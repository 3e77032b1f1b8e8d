package unnamed;

public class TrackModelTypes {
}
