package unnamed;

public class WindowItemManager {
}
