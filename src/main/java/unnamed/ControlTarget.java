package unnamed;

public class ControlTarget {
}
