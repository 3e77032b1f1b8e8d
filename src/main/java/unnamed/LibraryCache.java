package unnamed;

public class LibraryCache {
}
