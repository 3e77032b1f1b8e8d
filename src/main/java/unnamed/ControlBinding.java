package unnamed;

public class ControlBinding {
}
