package unnamed;

public interface EngineHost {
}
