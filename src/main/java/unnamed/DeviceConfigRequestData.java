package unnamed;

public class DeviceConfigRequestData {
}
