package unnamed;

public interface EventTheme {
}
