package unnamed;

public class EarlyStartupHook {
}
