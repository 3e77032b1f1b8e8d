package unnamed;

public class DeviceConfigDialog {
}
