package unnamed;

public interface PackageManagerProvider {
}
