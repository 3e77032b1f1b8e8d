package unnamed;

public class ControllerInfo {
}
