package unnamed;

public class SnapMode {
}
