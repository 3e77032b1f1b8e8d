package unnamed;

public class DeviceProblem {
}
