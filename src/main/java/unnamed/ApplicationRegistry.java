package unnamed;

public class ApplicationRegistry {
}
