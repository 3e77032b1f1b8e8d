/*
 * Registers a console scope named "window". There, help lists its single command, quit asks the
 * application to quit, and any other command is silently ignored.
 */
package unnamed;

import com.drarovan.flt.app.Application;

/** The console's window scope: closes the application's windows and quits. */
public final class WindowCommands {

    public static void install(final Application app) {
        ConsoleCommands.register("window", (out, command) -> {
            if (command.equals("help")) {
                out.println("Available commands: (window scope)");
                out.println("quit");
            } else if (command.equals("quit")) {
                app.quit();
            }
        });
    }

    private WindowCommands() {
    }
}
