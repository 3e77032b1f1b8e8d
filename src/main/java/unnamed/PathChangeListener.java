package unnamed;

public class PathChangeListener {
}
