package unnamed;

/**
 * Stand-in for the licence web service behind the services URL (activation heartbeat). That
 * server cannot be had, so this stand-in refuses every request: no licence is ever confirmed.
 */
public final class LicenseService {

    private final String servicesUrl;

    public LicenseService(String servicesUrl) {
        this.servicesUrl = servicesUrl;
    }

    /** One heartbeat for the client on the device; true when the service confirms the licence. */
    public boolean heartbeat(String clientId, DeviceId device, String userName) {
        System.err.println("Licence service " + servicesUrl + " refused client " + clientId);
        return false;
    }
}
