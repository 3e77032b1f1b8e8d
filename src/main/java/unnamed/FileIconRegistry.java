package unnamed;

public class FileIconRegistry {
}
