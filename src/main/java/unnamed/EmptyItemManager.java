package unnamed;

public class EmptyItemManager {
}
