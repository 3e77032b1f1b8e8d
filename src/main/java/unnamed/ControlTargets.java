package unnamed;

public class ControlTargets {
}
