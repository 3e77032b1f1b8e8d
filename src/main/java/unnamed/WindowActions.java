package unnamed;

public class WindowActions {
}
