package com.drarovan.ramona.serial;

import com.drarovan.base.serial.file.ObjectElement;
import com.drarovan.ramona.core.CoreBinding;

/**
 * Read options whose task resolves the references of the objects read to objects outside the
 * document, by the text the reference was written as.
 */
public abstract class ReferenceResolver extends ScriptTask {

    public ReferenceResolver(ReferenceMode mode) {
        // Passes false as lenient on to ReadOptions, so a resolver's read options are never
        // lenient.
        super(false);
        // Kept as given, null included; getMode returns it unchanged.
        this.mode = mode;
    }

    public ReferenceMode getMode() {
        return mode;
    }

    /** The object the reference names; object is the one that holds the reference. */
    public abstract CoreBinding resolve(ObjectElement object, String reference) throws InvalidExternalReferenceException;

    private final ReferenceMode mode;
}
