package unnamed;

public interface LaneSection {
}
