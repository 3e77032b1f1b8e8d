/*
 * Registers a handler for the console's "package" scope. It prints help, lists the manager's
 * packages with installed and repository marks, or asks the manager to re-read every repository.
 */
package com.drarovan.flt.packaging.manager;

import unnamed.ConsoleCommands;
import unnamed.PackageManagerProvider;

/** The console's package scope: lists the packages and reads the repositories again. */
public final class PackageCommands {

    public static void install(final PackageManagerProvider app) {
        ConsoleCommands.register("package", (out, command) -> {
            PackageManager manager = app.getPackageManager();
            // Help works even without a manager. The other commands need one, and an unrecognised
            // command prints nothing.
            if (command.equals("help")) {
                out.println("Available commands: (package scope)");
                out.println("list-packages");
                out.println("update-repositories");
            } else if (manager == null) {
                out.println("The package manager is not running");
            } else if (command.equals("list-packages")) {
                for (ManagedPackage pkg : manager.getPackages()) {
                    // Prints, for example, "Drarovan - Essentials Collection 0 (installed)
                    // [name]", using PackageId's toString for the id.
                    out.println(pkg + (pkg.isInstalled() ? " (installed)" : "")
                            + (pkg.getRepository() != null ? " [" + pkg.getRepository().getName() + "]" : ""));
                }
            } else if (command.equals("update-repositories")) {
                for (PackageRepository repository : manager.getRepositories()) {
                    // updateRepository only queues the read on the manager's thread, so the
                    // command returns before any index is read.
                    manager.updateRepository(repository);
                }
            }
        });
    }

    private PackageCommands() {
    }
}
