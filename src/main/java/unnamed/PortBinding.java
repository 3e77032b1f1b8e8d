package unnamed;

public class PortBinding {
}
