package unnamed;

public class DeviceProblemReport {
}
