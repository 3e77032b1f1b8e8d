package unnamed;

public class EngineStartAction {
}
