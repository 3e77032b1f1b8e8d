package unnamed;

public interface EventStyle {
}
