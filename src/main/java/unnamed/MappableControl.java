package unnamed;

public class MappableControl {
}
