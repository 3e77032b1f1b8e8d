package unnamed;

public class DocumentCommands {
}
