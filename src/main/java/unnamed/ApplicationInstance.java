package unnamed;

public class ApplicationInstance {
}
