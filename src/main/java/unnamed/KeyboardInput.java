package unnamed;

public class KeyboardInput {
}
