package unnamed;

public class PackageFormats {
}
