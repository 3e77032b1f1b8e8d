package unnamed;

public class MetadataReaders {
}
