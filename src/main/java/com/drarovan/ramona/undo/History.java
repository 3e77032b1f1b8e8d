package com.drarovan.ramona.undo;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import com.drarovan.base.io.BinaryIO;
import com.drarovan.ramona.core.Asserts;
import com.drarovan.ramona.core.Document;

/**
 * The steps of all documents of a manager in the order they were recorded. Undo and redo move
 * between the named steps of one document; unnamed steps stay in the order but are never stops.
 * The "history" file lists the steps that are done, in order, so recovery replays exactly those.
 */
public class History
{
  private final UndoManager manager;

  /**
   * Steps of every document of the manager, oldest first; list positions are recording order.
   */
  private final List steps = new ArrayList();

  /**
   * Steps appended as not undoable on their own.
   */
  private final Set unnamed = new HashSet();

  History(final UndoManager manager)
  {
    this.manager = manager;
  }

  /**
   * True when both steps are in the history and a comes before b.
   */
  public boolean isBefore(final UndoStep a, final UndoStep b)
  {
    final int i = this.steps.indexOf(a);
    // indexOf gives -1 for a missing step: a missing a fails i >= 0, and a missing b gives -1,
    // which is never above i.
    return i >= 0 && this.steps.indexOf(b) > i;
  }

  /**
   * The owner's named step before step, or null.
   */
  public UndoStep stepBefore(final UndoStep step)
  {
    // For a step not in the list indexOf is -1, so i starts at -2 and the method returns null.
    for (int i = this.steps.indexOf(step) - 1; i >= 0; i--) {
      final UndoStep s = (UndoStep) this.steps.get(i);
      // Skips unnamed steps and steps of other documents.
      if (isStop(s, step.getOwner()))
        return s;
    }
    return null;
  }

  /**
   * The owner's named step after step, or null.
   */
  public UndoStep stepAfter(final UndoStep step)
  {
    // Without this check a missing step would give -1, and the scan would start at index 0.
    final int from = this.steps.indexOf(step);
    if (from < 0)
      return null;
    for (int i = from + 1; i < this.steps.size(); i++) {
      final UndoStep s = (UndoStep) this.steps.get(i);
      if (isStop(s, step.getOwner()))
        return s;
    }
    return null;
  }

  public UndoStep firstStep(final Document owner)
  {
    for (final Iterator i = this.steps.iterator(); i.hasNext();) {
      final UndoStep s = (UndoStep) i.next();
      if (isStop(s, owner))
        return s;
    }
    return null;
  }

  /**
   * Drops the owner's named steps, when nothing of it is done any more.
   */
  public void clearSteps(final Document owner)
  {
    // Starting at index 0 drops every named step of the owner; unnamed steps and other documents'
    // steps stay.
    removeFrom(0, owner);
  }

  /**
   * Drops the owner's named steps after step: the redo branch a new step replaces.
   */
  public void clearStepsAfter(final UndoStep step)
  {
    assert Asserts.check(this.steps.contains(step));
    // Starts one past step, so step itself is kept.
    removeFrom(this.steps.indexOf(step) + 1, step.getOwner());
  }

  public void push(final UndoStep step)
  {
    append(step, true);
  }

  /**
   * An undoable step becomes a stop for undo and redo; the others are kept only for their changes.
   */
  public void append(final UndoStep step, final boolean undoable)
  {
    // A step may be appended only once; a second add would make indexOf find the first copy only.
    assert Asserts.check(!this.steps.contains(step));
    this.steps.add(step);
    if (!undoable)
      this.unnamed.add(step);
    // A new undoable step is saved as done, although its session has not yet moved to it.
    save(undoable ? step : null);
  }

  /**
   * Closes the change files of all steps, after their pending writes.
   */
  public void close()
  {
    // Each step releases its own stream; the steps stay in the list.
    for (final Iterator i = this.steps.iterator(); i.hasNext();)
      ((UndoStep) i.next()).releaseStream();
  }

  /**
   * Queues writing the done steps to the history file. A read-only manager writes nothing.
   */
  void save()
  {
    save(null);
  }

  /**
   * pushed is a step that is done although its session has not moved to it yet.
   */
  private void save(final UndoStep pushed)
  {
    if (this.manager.isReadOnly())
      return;
    // The done list is built now on the calling thread, so later changes to the steps do not alter
    // what this save writes.
    final List done = new ArrayList();
    for (final Iterator i = this.steps.iterator(); i.hasNext();) {
      final UndoStep s = (UndoStep) i.next();
      // Done means just pushed, unnamed, or not undone; unnamed steps are therefore always
      // replayed.
      if (s == pushed || this.unnamed.contains(s) || !s.isUndone())
        done.add(s);
    }
    final File file = UndoManager.historyFile(this.manager.getDirectory());
    this.manager.submitWrite(new Runnable() {
      @Override
      public void run()
      {
        try {
          // FileOutputStream truncates the file, so each save replaces the whole list.
          final OutputStream output = new BufferedOutputStream(new FileOutputStream(file));
          try {
            for (final Iterator i = done.iterator(); i.hasNext();)
              ((UndoStep) i.next()).write(output);
          } finally {
            output.close();
          }
        } catch (final IOException e) {
          // A failed write is only printed; the steps in memory are unchanged.
          e.printStackTrace();
        }
      }
    });
  }

  /**
   * Applies the done steps listed in the history file to the manager's document, in order.
   */
  void replay()
  {
    final File file = UndoManager.historyFile(this.manager.getDirectory());
    // Without a history file there is nothing to replay, and no error is raised.
    if (!file.isFile())
      return;
    try {
      final List read = new ArrayList();
      final InputStream input = new BufferedInputStream(new FileInputStream(file));
      try {
        // Steps are read until EOFException, which ends the list normally.
        for (;;)
          read.add(UndoStep.read(input, this.manager));
      } catch (final EOFException e) {
        // all steps read
      } finally {
        input.close();
      }
      // All steps are read before any is applied, so an unreadable history file changes no
      // document.
      for (final Iterator i = read.iterator(); i.hasNext();) {
        final UndoStep step = (UndoStep) i.next();
        final ArrayList entries = new ArrayList();
        step.readEntriesFromFile(entries, false);
        final Document owner = step.getOwner();
        // A step whose owner does not begin a change is skipped without an error.
        if (owner.beginChange(Collections.EMPTY_SET)) {
          for (final Iterator e = entries.iterator(); e.hasNext();)
            ((UndoEntry) e.next()).redo(this.manager);
          owner.endChange();
        }
      }
    } catch (final Exception e) {
      // Any failure, an EOF inside a step's entries included, becomes
      // CouldNotRecoverDocumentException and is thrown without a throws clause.
      throw History.<RuntimeException>sneaky(new CouldNotRecoverDocumentException(e));
    }
  }

  private boolean isStop(final UndoStep step, final Document owner)
  {
    // Owners are compared by identity.
    return step.getOwner() == owner && !this.unnamed.contains(step);
  }

  private void removeFrom(final int from, final Document owner)
  {
    // Walks backwards so that removing index i leaves the indexes still to visit, all below i,
    // unchanged.
    for (int i = this.steps.size() - 1; i >= from; i--) {
      final UndoStep s = (UndoStep) this.steps.get(i);
      if (isStop(s, owner)) {
        this.steps.remove(i);
        // The stream is released before the delete is queued, so the file is closed when
        // DeleteStepAction runs.
        s.releaseStream();
        this.manager.submitWrite(new DeleteStepAction(s));
      }
    }
    // Saved once after all removals, even when nothing was removed.
    save();
  }

  // Throws the given exception without having to declare it.
  private static <T extends Throwable> T sneaky(final Throwable thrown) throws T
  {
    // The cast is unchecked and erased, so the throwable leaves unwrapped, checked exceptions
    // included.
    throw (T) thrown;
  }

  /**
   * Deletes the change file of a dropped step, after its stream is closed.
   */
  private static final class DeleteStepAction implements Runnable
  {
    private final UndoStep step;

    DeleteStepAction(final UndoStep step)
    {
      this.step = step;
    }

    @Override
    public void run()
    {
      final File file = this.step.getFile();
      // A file that cannot be deleted now is deleted when the JVM exits; a missing file is
      // ignored.
      if (file.exists() && !file.delete())
        file.deleteOnExit();
    }
  }
}
