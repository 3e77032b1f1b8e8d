package unnamed;

public class ItemManager {
}
