package unnamed;

public class AutoSaver {
}
