package unnamed;

import com.drarovan.extension.ExtensionDefinition;

/** The extensions that come with the program; it ships none yet. */
public final class BuiltInExtensions {

    /**
     * An empty array, so walking it adds no extensions.
     */
    public static final ExtensionDefinition[] definitions = {};

    private BuiltInExtensions() {
    }
}
