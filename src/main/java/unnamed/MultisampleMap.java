package unnamed;

public class MultisampleMap {
}
