package unnamed;

public class ControllerConfigRegistry {
}
