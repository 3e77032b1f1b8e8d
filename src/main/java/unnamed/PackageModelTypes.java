package unnamed;

public class PackageModelTypes {
}
