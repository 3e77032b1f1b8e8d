package unnamed;

public class PackageFormatRegistry {
}
