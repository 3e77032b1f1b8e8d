package unnamed;

public class AppCallbackRegistry {
}
