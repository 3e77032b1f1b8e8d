package unnamed;

public class ControllerSettings {
}
