package unnamed;

public class MappingDocument {
}
