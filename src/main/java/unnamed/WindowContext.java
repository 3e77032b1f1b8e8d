package unnamed;

public class WindowContext {
}
