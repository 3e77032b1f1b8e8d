/*
 * Tracks one document's undo position in the shared history. Nested open/close calls group
 * recorded changes into the current step. On the outermost close the step is committed and pushed
 * into history, unless a merge policy made the bracket reuse the previous step. The previous field
 * marks the last done step: undo moves it back one step in history, redo moves it to the step
 * after, and committing names the step being replayed meanwhile. Recorded changes go to a pending
 * step attached from outside if there is one, else to the current step.
 */
package com.drarovan.ramona.undo;

import java.util.Collections;
import java.util.Set;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.Document;
import com.drarovan.ramona.core.MergePolicy;
import unnamed.BaseValueType;
import unnamed.ListRelationship;
import unnamed.ObjectProperty;
import unnamed.PropertyScope;
import unnamed.ValueMatchType;

public class UndoSession {

    /**
     * Document whose edits this session records; steps passed to isUndone must have this owner.
     */
    private final Document owner;

    private final UndoManager system;

    /**
     * Step receiving changes while a bracket is open; reset to null when depth returns to zero.
     */
    private UndoStep current;

    /**
     * Step being undone or redone at this moment; null outside undo and redo.
     */
    private UndoStep committing;

    /**
     * Step set by attach; while set, it takes recorded changes in place of current.
     */
    private UndoStep pending;

    /**
     * Number of open calls minus close calls; the step commits when this falls back to zero.
     */
    private int depth;

    /**
     * Last done step for this owner in history, or null when nothing is done.
     */
    private UndoStep previous;

    /**
     * Policy of the last bracket; undo, redo and empty commits clear it, so that the next bracket
     * cannot merge into whatever step is previous by then.
     */
    private MergePolicy mergePolicy;

    private CoreBinding lastKey;

    private long lastTime;

    /**
     * True while the open bracket reuses previous instead of a new step.
     */
    private boolean merged;

    UndoSession(final Document owner, final UndoManager system)
    {
        assert Asserts.check(owner != null);
        assert Asserts.check(system != null);
        this.owner = owner;
        this.system = system;
    }

    public boolean isActive()
    {
        return this.depth > 0;
    }

    /**
     * Pending wins over current, so changes made during register/unregister land in the attached
     * step.
     */
    private UndoStep activeStep()
    {
        if (this.pending != null) {
            return this.pending;
        }
        return this.current;
    }

    /**
     * Asks the current step to queue its buffered entries for writing without committing; no
     * pending step may be attached.
     */
    protected void releaseCurrent()
    {
        assert Asserts.check(this.pending == null);
        if (this.current != null) {
            this.current.onRelease();
        }
    }

    /**
     * UndoStep's discard hook also only queues buffered entries for writing.
     */
    protected void discardCurrent()
    {
        assert Asserts.check(this.pending == null);
        if (this.current != null) {
            this.current.onDiscard();
        }
    }

    protected void open(
        final String name,
        final Set avoid,
        final CoreBinding key,
        final MergePolicy mergePolicy)
    {
        // Only the outermost open picks the step; nested opens just deepen the bracket.
        if (this.current == null) {
            assert Asserts.check(this.depth == 0);
            this.merged = false;
            if (mergePolicy != null) {
                final long now = System.currentTimeMillis();
                // Merging needs a done step, a policy from the last bracket and an open within the
                // new policy's window. Example: a window of 500 ms and a last open at 1000 ms
                // allow a merge at 1400 ms (1400 <= 1500) but not at 1600 ms.
                if (this.previous != null && this.mergePolicy != null
                    && now <= this.lastTime + mergePolicy.getMergeWindow())
                {
                    // The new policy decides using both policies and both keys; null means no
                    // merge.
                    final MergePolicy newPolicy = mergePolicy.merge(this.mergePolicy, key, this.lastKey);
                    if (newPolicy != null) {
                        this.merged = true;
                        this.mergePolicy = newPolicy;
                        final String mergedName = newPolicy.getMergedName();
                        if (mergedName != null) {
                            // A merge may rename the reused step.
                            this.previous.setName(mergedName);
                        }
                    } else {
                        this.mergePolicy = mergePolicy;
                    }
                } else {
                    this.mergePolicy = mergePolicy;
                }
                // Key and time are refreshed on every policy bracket, so a chain of quick edits
                // can keep extending one step.
                this.lastKey = key;
                this.lastTime = now;
            } else {
                // Without a policy the merge memory is dropped, so the next bracket cannot merge
                // into this one.
                this.mergePolicy = null;
                this.lastKey = null;
                this.lastTime = 0;
            }
            if (this.merged) {
                // The reused step is already in history, so later changes are added to it.
                this.current = this.previous;
            } else {
                this.current =
                    new UndoStep(this.system, this.owner, name, this.system.nextId(), avoid);
            }
            assert Asserts.check(this.current != null);
        } else {
            assert Asserts.check(this.depth > 0);
            assert Asserts.check(this.current != null);
        }
        this.depth += 1;
        assert Asserts.check(isActive());
    }

    /**
     * At depth zero the step is flushed with force and, unless it was reused by a merge, pushed
     * into history.
     */
    protected void close(final Set avoid)
    {
        assert Asserts.check(this.current != null);
        assert Asserts.check(this.depth > 0);
        this.depth -= 1;
        if (this.depth == 0) {
            this.current.onCommit(this.system, avoid);
            // A merged step already sits in history as previous, so it is not pushed again.
            if (!this.merged) {
                pushStep(this.current);
            }
            this.merged = false;
            this.current = null;
        }
    }

    /**
     * True when the step is not part of the done history for this owner: there is no previous
     * step, or the step lies after previous. Steps use this as their undone state.
     */
    boolean isUndone(final UndoStep step)
    {
        assert Asserts.check(step != null);
        assert Asserts.check(this.owner == step.getOwner());
        if (this.previous == null) {
            return true;
        }
        if (step == this.previous) {
            return false;
        }
        // Otherwise the step counts as undone when history orders previous before it, that is,
        // when it lies in the redo part.
        return this.system.getHistory().isBefore(this.previous, step);
    }

    public UndoStep getCurrent()
    {
        return this.current;
    }

    public UndoStep getCommitting()
    {
        return this.committing;
    }

    /**
     * Undo needs a done step, no open bracket, and a step that reports itself valid (UndoStep's
     * own isValid returns true).
     */
    public boolean canUndo()
    {
        if (this.previous == null) {
            return false;
        }
        if (this.depth > 0) {
            return false;
        }
        if (!this.previous.isValid()) {
            return false;
        }
        return true;
    }

    /**
     * Replays previous backwards, then moves previous to the step before it in history, which is
     * null once the first step is undone.
     */
    public void undo()
    {
        assert Asserts.check(canUndo());
        assert Asserts.check(this.previous.getOwner() == this.owner);
        assert Asserts.check(this.depth == 0);
        assert Asserts.check(this.committing == null);
        assert Asserts.check(!this.previous.isUndone());
        final UndoStep step = this.previous;
        this.committing = step;
        step.undo();
        this.committing = null;
        this.previous = this.system.getHistory().stepBefore(this.previous);
        // Clearing the policy stops the next bracket from merging into the step that is now
        // previous.
        this.mergePolicy = null;
        assert Asserts.check(step.isUndone());
        assert Asserts.check(this.previous != null ? !this.previous.isUndone() : true);
    }

    public boolean canRedo()
    {
        final UndoStep next = getNext();
        if (next == null) {
            return false;
        }
        if (this.depth > 0) {
            return false;
        }
        if (!next.canRedo()) {
            return false;
        }
        return true;
    }

    /**
     * Replays the next step forwards and makes it previous, clearing the policy for the same
     * reason as undo.
     */
    public void redo()
    {
        assert Asserts.check(canRedo());
        assert Asserts.check(this.committing == null);
        final UndoStep next = getNext();
        assert Asserts.check(next.isUndone());
        this.committing = next;
        next.redo();
        this.committing = null;
        this.previous = next;
        this.mergePolicy = null;
        assert Asserts.check(!next.isUndone());
    }

    private History getSystem()
    {
        return this.system.getHistory();
    }

    public UndoStep getPrevious()
    {
        return this.previous;
    }

    /**
     * With nothing done, the next step is the owner's first one in history; otherwise it is the
     * step after previous.
     */
    public UndoStep getNext()
    {
        if (this.previous == null) {
            return getSystem().firstStep(this.owner);
        } else {
            return getSystem().stepAfter(this.previous);
        }
    }

    /**
     * Steps with no entries are dropped and the merge memory cleared, since previous no longer
     * matches the policy kept in open.
     */
    private void pushStep(final UndoStep step)
    {
        if (step.getCount() == 0) {
            this.mergePolicy = null;
            this.lastKey = null;
            return;
        }
        final History history = getSystem();
        // A named step first truncates the redo part: all of this owner's steps if none is done,
        // else everything after previous. It then becomes previous. An unnamed step is appended
        // without moving previous.
        if (!step.getName().isEmpty()) {
            if (this.previous == null) {
                history.clearSteps(this.owner);
            } else {
                history.clearStepsAfter(this.previous);
            }
            history.push(step);
            this.previous = step;
        } else {
            history.append(step, false);
        }
    }

    /**
     * With no active step, the change is wrapped in its own bracket with no policy, named by
     * describeChange unless the property is unnamed, so it becomes a one-entry step.
     */
    protected void recordChange(
        final BaseValueType property,
        final CoreBinding owner,
        final Object newValue)
    {
        assert Asserts.check(!this.system.isRunning());
        UndoStep step = activeStep();
        if (step == null) {
            assert Asserts.check(isRecordable(property));
            open(
                property.isUnnamed() ? "" : this.system.describeChange(property, owner),
                Collections.EMPTY_SET,
                null,
                null);
            this.current.recordChange(property, owner, newValue, this.system);
            close(Collections.EMPTY_SET);
        } else {
            step.recordChange(property, owner, newValue, this.system);
        }
    }

    /**
     * Used only in the assertion above: unnamed properties pass, named ValueMatchType properties
     * are refused.
     */
    private boolean isRecordable(final BaseValueType property)
    {
        if (property.isUnnamed()) {
            return true;
        } else if (property instanceof ValueMatchType) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Unlike recordChange, this requires a bracket to be open or a step to be attached.
     */
    protected void recordInsert(
        final ListRelationship property,
        final CoreBinding source,
        final CoreBinding value,
        final int index,
        final boolean reverse)
    {
        assert Asserts.check(!this.system.isRunning());
        final UndoStep step = activeStep();
        assert Asserts.check(step != null);
        step.recordInsert(property, source, value, index, reverse, this.system);
    }

    protected void recordRemove(
        final ListRelationship property,
        final CoreBinding source,
        final CoreBinding value,
        final int index,
        final boolean reverse)
    {
        assert Asserts.check(!this.system.isRunning());
        // Reverse removals are only recorded for STRONG properties.
        assert Asserts.check(reverse ? (property.getScope() == PropertyScope.STRONG) : true);
        final UndoStep step = activeStep();
        assert Asserts.check(step != null);
        step.recordRemove(property, source, value, index, reverse, this.system);
    }

    protected void recordObject(
        final ObjectProperty property,
        final CoreBinding source,
        final CoreBinding value,
        final boolean reverse,
        final boolean unnamed)
    {
        assert Asserts.check(!this.system.isRunning());
        assert Asserts.check(reverse
            ? (value != null) && (property.getScope() == PropertyScope.STRONG) : true);
        // The active step is used directly, so a bracket must be open or a step attached.
        activeStep().recordObject(property, source, value, reverse, unnamed, this.system);
    }

    /**
     * Name of the last done step, else of the step being built, else empty.
     */
    public String getName()
    {
        if (this.previous != null) {
            return this.previous.getName();
        } else if (this.current != null) {
            return this.current.getName();
        } else {
            return "";
        }
    }

    /**
     * Name of the step that redo would replay, or empty when there is none.
     */
    public String getDisplayName()
    {
        final UndoStep next = getNext();
        return next != null ? next.getName() : "";
    }

    /**
     * Makes an externally driven step the target of recorded changes. This is allowed only on the
     * model thread and for one step at a time; UndoStep.register calls it, and detach undoes it.
     */
    void attach(final UndoStep step)
    {
        assert Asserts.check(step != null);
        assert Asserts.check(this.pending == null);
        assert Asserts.check(step.getSystem() == this.system);
        assert Asserts.check(this.system.getState().isModelThread());
        this.pending = step;
    }

    /**
     * Must be given the same step that attach stored.
     */
    void detach(final UndoStep step)
    {
        assert Asserts.check(step != null);
        assert Asserts.check(this.pending != null);
        assert Asserts.check(this.pending == step);
        assert Asserts.check(step.getSystem() == this.system);
        assert Asserts.check(this.system.getState().isModelThread());
        this.pending = null;
    }
}
