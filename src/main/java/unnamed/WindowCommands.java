package unnamed;

public class WindowCommands {
}
