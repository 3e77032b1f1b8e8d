package unnamed;

public class DeviceProblemDialog {
}
