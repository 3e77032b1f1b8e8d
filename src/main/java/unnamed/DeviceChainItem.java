package unnamed;

/**
 * An item of a track's device chain, as a lane of the chain view shows it.
 */
public interface DeviceChainItem {
}
