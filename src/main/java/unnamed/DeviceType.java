package unnamed;

public class DeviceType {
}
