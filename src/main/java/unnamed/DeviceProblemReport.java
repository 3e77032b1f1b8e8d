package unnamed;

/**
 * The report of a device problem that the device problem dialog shows.
 */
public class DeviceProblemReport implements DeviceProblem {
}
