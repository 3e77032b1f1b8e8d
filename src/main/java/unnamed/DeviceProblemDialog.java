package unnamed;

/**
 * Tells the user about a device problem, over a project window, until closed.
 */
public class DeviceProblemDialog implements AppDialog {

    public static DeviceProblemDialog create(final DeviceProblemReport report) {
        return new DeviceProblemDialog(report);
    }

    private DeviceProblemDialog(final DeviceProblemReport report) {
        this.report = report;
    }

    public void show(final ProjectWindow window) {
        // Remembers the window it is shown over; close forgets it, and show may be called again
        // afterwards.
        this.window = window;
    }

    @Override
    public void close() {
        window = null;
    }

    private final DeviceProblemReport report;
    private ProjectWindow window;
}
