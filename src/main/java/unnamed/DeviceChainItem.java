package unnamed;

public class DeviceChainItem {
}
