package unnamed;

public class DefaultAppCallbacks {
}
