package unnamed;

public class DeviceConfigRequest {
}
