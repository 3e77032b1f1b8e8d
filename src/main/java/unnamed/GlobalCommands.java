package unnamed;

public class GlobalCommands {
}
