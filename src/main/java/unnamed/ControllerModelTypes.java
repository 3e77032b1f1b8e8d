package unnamed;

public class ControllerModelTypes {
}
