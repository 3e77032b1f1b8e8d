package unnamed;

/**
 * A problem a device reports (a plug-in that failed to load, a missing file), to be shown to the
 * user.
 */
public interface DeviceProblem {
}
