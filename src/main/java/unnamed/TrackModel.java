package unnamed;

public interface TrackModel {
}
