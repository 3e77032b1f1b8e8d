package unnamed;

public class LicenseInfo {
}
