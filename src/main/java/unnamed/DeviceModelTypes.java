package unnamed;

public class DeviceModelTypes {
}
