package unnamed;

public class EngineLink {
}
