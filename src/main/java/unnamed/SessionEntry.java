package unnamed;

public class SessionEntry {
}
