package unnamed;

/**
 * A device asking the user to set it up (e.g. a hardware device without its ports chosen).
 */
public interface DeviceConfigRequest {
}
