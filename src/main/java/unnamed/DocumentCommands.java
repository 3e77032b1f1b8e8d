/*
 * Registers a "document" scope with the console, whose commands print a help list or each open
 * document.
 */
package unnamed;

/** The console's document scope: lists the open documents. */
public final class DocumentCommands {

    public static void install(final ApplicationServices app) {
        ConsoleCommands.register("document", (out, command) -> {
            // Any other command prints nothing.
            if (command.equals("help")) {
                out.println("Available commands: (document scope)");
                out.println("list-documents");
            } else if (command.equals("list-documents")) {
                for (Object document : app.getOpenDocuments()) {
                    out.println(String.valueOf(document));
                }
            }
        });
    }

    private DocumentCommands() {
    }
}
