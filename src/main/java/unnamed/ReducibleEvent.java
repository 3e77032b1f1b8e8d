/*
 * Event base with hooks for merging queued events by key and a flag that marks an event as in
 * progress. The default key is null, meaning no merging; subclasses that return a key must also
 * override reduce.
 */
package unnamed;

import com.drarovan.windowing_system.EventQueue;

public abstract class ReducibleEvent {

    public Object getReductionKey() {
        return null;
    }

    public boolean canBeReducedBy(ReducibleEvent other) {
        assert getReductionKey() != null;
        assert other.getClass() == getClass();
        assert other.getReductionKey() != null;
        assert other.getReductionKey().equals(getReductionKey());
        return other.getClass() == getClass();
    }

    public void reduce(ReducibleEvent other) {
        assert other != null;
        assert getReductionKey() != null;
        assert other.getReductionKey() != null;
        assert other.getReductionKey().equals(getReductionKey());
        assert other.getClass() == getClass();
        assert canBeReducedBy(other);
        // With assertions disabled this default does nothing; with them enabled it always fails.
        assert (false) : "getReducedEvent should be overridden if getReductionKey is overridden to return a non-null key";
    }

    /**
     * Calls must alternate with endProcessing; nesting trips the assertion.
     */
    public void beginProcessing() {
        assert !mIsBeingProcessed;
        mIsBeingProcessed = true;
    }

    public void endProcessing() {
        assert mIsBeingProcessed;
        mIsBeingProcessed = false;
    }

    public boolean isBeingProcessed() {
        return mIsBeingProcessed;
    }

    public void postedToQueue(EventQueue queue) {
    }

    private boolean mIsBeingProcessed;
}
