package unnamed;

public abstract class BaseCollector {
}
