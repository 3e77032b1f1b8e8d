package unnamed;

public class LibraryIndexes {
}
