/*
 * Tracks, per document, which bindings have already been written.
 */
package com.drarovan.ramona.serial;

import com.drarovan.ramona.core.CoreBinding;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

/** The objects already written into one document. */
public class WriteState {
    public boolean isWritten(CoreBinding binding) {
        return written.contains(binding);
    }

    public void markWritten(CoreBinding binding) {
        written.add(binding);
    }

    /**
     * An identity set, so two distinct but equal bindings are tracked separately.
     */
    private final Set<CoreBinding> written = Collections.newSetFromMap(new IdentityHashMap<>());
}
