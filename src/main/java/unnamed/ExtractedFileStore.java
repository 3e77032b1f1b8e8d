package unnamed;

public class ExtractedFileStore {
}
