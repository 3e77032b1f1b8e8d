package com.drarovan.ramona.serial;

import com.drarovan.ramona.core.CoreBinding;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

/**
 * The objects one read has created. An object is pending from the moment it is tracked until the
 * read completes; finished once its own entry has been read through.
 */
public class ReadState {
    public void track(CoreBinding binding) {
        tracked.add(binding);
    }

    public void finish(CoreBinding binding) {
        finished.add(binding);
    }

    public boolean isPending(CoreBinding binding) {
        // Nothing removes bindings from tracked, so this stays true after finish.
        return tracked.contains(binding);
    }

    public boolean isFinished(CoreBinding binding) {
        return finished.contains(binding);
    }

    /** The object with the id among those this read has created, null if there is none. */
    public CoreBinding findObject(int objectId) {
        // This is a linear scan, and when two objects share an id, which one is returned is
        // unspecified.
        for (CoreBinding binding : tracked) {
            if (binding.getObjectId() == objectId) {
                return binding;
            }
        }
        return null;
    }

    /** Counts an object that was read past because its class is unknown or abstract. */
    public void markSkipped() {
        skipped++;
    }

    public int getSkippedCount() {
        return skipped;
    }

    /**
     * These are identity sets, so two equal but distinct bindings are tracked apart, and finishing
     * one does not finish the other.
     */
    private final Set<CoreBinding> tracked = Collections.newSetFromMap(new IdentityHashMap<>());
    private final Set<CoreBinding> finished = Collections.newSetFromMap(new IdentityHashMap<>());
    private int skipped;
}
