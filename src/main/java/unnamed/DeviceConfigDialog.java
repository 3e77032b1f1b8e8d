package unnamed;

/**
 * Lets the user set up a device that asked for it, over a project window, until closed.
 */
public class DeviceConfigDialog implements AppDialog {

    public static DeviceConfigDialog create(final DeviceConfigRequestData request) {
        return new DeviceConfigDialog(request);
    }

    private DeviceConfigDialog(final DeviceConfigRequestData request) {
        this.request = request;
    }

    public void show(final ProjectWindow window) {
        // Keeps the window until close(); nothing is drawn.
        this.window = window;
    }

    @Override
    public void close() {
        // Drops only the window; the request stays, so the dialog can be shown again.
        window = null;
    }

    private final DeviceConfigRequestData request;
    private ProjectWindow window;
}
