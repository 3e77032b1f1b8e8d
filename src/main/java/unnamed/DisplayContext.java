package unnamed;

public class DisplayContext {
}
