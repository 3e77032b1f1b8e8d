package com.drarovan.extension;

import java.util.UUID;

/**
 * What an extension is: its name, author, version and id, and the API version it needs. An
 * extension subclasses it; the program finds the subclasses an extension file names in
 * META-INF/services/com.drarovan.extension.ExtensionDefinition.
 */
public abstract class ExtensionDefinition {

    public abstract String getName();

    public abstract String getAuthor();

    public abstract String getVersion();

    public abstract UUID getId();

    public abstract int getRequiredAPIVersion();

    @Override
    public String toString() {
        // For example, a name "Name", version "1.0" and author "Author" give "Name 1.0 by Author".
        return getName() + " " + getVersion() + " by " + getAuthor();
    }
}
