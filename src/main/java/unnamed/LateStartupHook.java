package unnamed;

public class LateStartupHook {
}
