package unnamed;

/** The console's global scope: the application answers its commands. */
public final class GlobalCommands {

    public static void install(AppServices app) {
        // Commands in the "global" scope reach the application through this handler.
        ConsoleCommands.register("global", app::handleConsoleCommand);
    }

    private GlobalCommands() {
    }
}
