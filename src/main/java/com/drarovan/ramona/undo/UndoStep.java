/*
 * Holds one undoable step. Recorded entries are buffered in memory, then handed in batches to the
 * manager's write queue, which appends them to a file chosen by the step id. Each batch is an int
 * count followed by that many entries, and reading back loops over batches until end of file. Undo
 * and redo run on the model thread: they wait until the file has been read back, then apply the
 * entries in reverse or in order between beginChange and endChange on the owner. Whether the step
 * is undone is not stored here; the owner's session is asked.
 */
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
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Semaphore;

import com.drarovan.base.io.BinaryIO;
import com.drarovan.ramona.core.Asserts;
import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.Document;
import com.drarovan.ramona.core.DocumentRegistry;
import unnamed.ObjectProperty;
import unnamed.ProcessingType;
import unnamed.Property;
import unnamed.PropertyScope;
import unnamed.ListRelationship;
import unnamed.BaseValueType;

import unnamed.ErrorText;

public class UndoStep
{

  private final Document owner;

  /**
   * Mutable because a merged bracket may rename the step.
   */
  private String name;

  /**
   * Selects the step's file through changeFile and is written by write.
   */
  private final int id;

  private final UndoManager system;

  /**
   * Entries recorded but not yet queued for writing; null after commit or releaseStream, and add
   * recreates it when needed.
   */
  private List buffered = new ArrayList();

  /**
   * Total entries ever added, not just those buffered; pushStep treats zero as an empty step, and
   * readEntries uses it as the list capacity.
   */
  private int count;

  /**
   * Append stream to the step file, opened lazily by writeEntries and closed by StreamCloser or
   * before reading back; package-private so StreamCloser can reach it.
   */
  OutputStream output;

  public UndoStep(final UndoManager system, final Document owner, final String name, final int id, final Set avoid)
  {
    assert Asserts.check(system != null);
    assert Asserts.check(owner != null);
    assert Asserts.check(name != null);
    this.system = system;
    this.owner = owner;
    this.name = name;
    this.id = id;
  }

  /**
   * Drops the buffer, which must already be empty, and queues a StreamCloser through submitWrite
   * to close the file stream.
   */
  protected void releaseStream()
  {
    if (this.buffered != null) {
      assert Asserts.check(this.buffered.isEmpty());
      this.buffered = null;
    }
    if (this.output != null) {
      this.system.submitWrite(new StreamCloser(this));
    }
  }

  /**
   * True if this step is undone, i.e. not within the session's done history.
   */
  public boolean isUndone()
  {
    return getUndoSession().isUndone(this);
  }

  /**
   * True when this step is the session's last done step.
   */
  public boolean isCurrent()
  {
    return getUndoSession().getPrevious() == this;
  }

  /**
   * Makes this step the session's pending target and begins an edit on the owner. The step must be
   * in the done state, and unregister is the matching call.
   */
  public void register()
  {
    assert Asserts.check(!isUndone());
    final UndoSession session = this.system.stateFor(this.owner);
    assert Asserts.check(session != null);
    session.attach(this);
    this.system.getState().beginEdit(this.owner);
  }

  /**
   * Reverses register, then flushes with force so that buffered entries and the file stream are
   * written out.
   */
  public void unregister()
  {
    final UndoSession session = this.system.stateFor(this.owner);
    assert Asserts.check(session != null);
    session.detach(this);
    this.system.getState().endEdit();
    flush(true);
  }

  /**
   * Reads the header that write produces (owner id, name, id); the entries stay in the step file.
   * An owner id with no matching document gets a new document.
   */
  public static UndoStep read(final InputStream stream, final UndoManager system)
    throws IOException
  {
    final String ownerId = BinaryIO.readString(stream);
    final String name = BinaryIO.readString(stream);
    final int id = BinaryIO.readInt(stream);
    final Set avoid = Collections.EMPTY_SET;
    final DocumentRegistry state = system.getState();
    Document owner = state.findDocument(ownerId);
    if (owner == null) {
      owner = state.createDocument(ownerId);
    }
    return new UndoStep(system, owner, name, id, avoid);
  }

  public void write(final OutputStream stream)
    throws IOException
  {
    BinaryIO.writeString(stream, this.owner.getId());
    BinaryIO.writeString(stream, this.name);
    BinaryIO.writeInt(stream, this.id);
  }

  public UndoManager getSystem()
  {
    return this.system;
  }

  public UndoSession getUndoSession()
  {
    return this.system.stateFor(this.owner);
  }

  protected void onRelease()
  {
    flush(false);
  }

  protected void onDiscard()
  {
    flush(false);
  }

  /**
   * Copies and clears the buffer so that recording can go on while the copy waits in the queue. A
   * forced flush is queued even when empty, so that the stream still gets flushed. Example: two
   * buffered entries with forced false queue one batch of two; none with forced false queues
   * nothing.
   */
  private void flush(final boolean forced)
  {
    final boolean hasBuffered = (this.buffered != null) && !this.buffered.isEmpty();
    if (forced || hasBuffered) {
      final List list = hasBuffered ? (new ArrayList(this.buffered)) : Collections.EMPTY_LIST;
      if (hasBuffered) {
        this.buffered.clear();
      }
      this.system.submitWrite(new DeferredListAction(this, list, forced));
    }
  }

  /**
   * Runs off the model thread; an empty list writes no batch, so a forced empty flush only flushes
   * the stream.
   */
  void writeEntries(final List list, final boolean forced)
  {
    assert Asserts.check(!this.system.getState().isModelThread());
    assert Asserts.check(list != null);
    try {
      if (!list.isEmpty()) {
        if (this.output == null) {
          final File file = getFile();
          // Append mode keeps earlier batches, including after readEntriesFromFile closed the
          // stream.
          this.output = new BufferedOutputStream(new FileOutputStream(file, true));
        }
        // Batch header read back by readEntriesFromFile.
        BinaryIO.writeInt(this.output, list.size());
        for (final Iterator it = list.iterator(); it.hasNext();) {
          final UndoEntry entry = (UndoEntry) it.next();
          entry.write(this.output, this.system);
        }
      }
      if (forced) {
        if (this.output != null) {
          try {
            this.output.flush();
          } catch (final IOException e) {
            // ignore
          }
        }
      }
    } catch (final IOException e) {
      // Errors are printed and not rethrown, so the caller's task carries on.
      e.printStackTrace();
    }
  }

  /**
   * Queues a ReadEntriesTask carrying a semaphore and blocks until the task releases it, then
   * returns the filled list; an interrupt becomes an IllegalStateException.
   */
  private List readEntries(final boolean reverse)
  {
    assert Asserts.check(this.system.getState().isModelThread());
    final Semaphore done = new Semaphore(0);
    final ArrayList list = new ArrayList(this.count);
    this.system.submitWrite(new ReadEntriesTask(this, list, reverse, done));
    try {
      done.acquire();
    } catch (final InterruptedException ex) {
      throw new IllegalStateException(ex);
    }
    return list;
  }

  /**
   * Closing the append stream first pushes its buffered bytes into the file before reading. The
   * loop has no exit of its own: it ends when reading a batch count hits end of file and the
   * EOFException below is caught.
   */
  void readEntriesFromFile(final ArrayList list, final boolean reverse)
  {
    assert Asserts.check(! this.system.getState().isModelThread());
    final File file = getFile();
    try {
      if (this.output != null) {
        this.output.close();
        this.output = null;
      }
      final InputStream input = new BufferedInputStream(new FileInputStream(file));
      try {
        for (;;) {
          final int count = BinaryIO.readInt(input);
          for (int i = 0; i < count; i += 1) {
            // The reverse flag is passed through so entries are decoded for the direction being
            // replayed.
            final UndoEntry entry = UndoEntry.read(input, this.system, reverse);
            list.add(entry);
          }
        }
      } finally {
        input.close();
      }
    } catch (final EOFException e) {
      // end of file reached
    } catch (final IOException e) {
      e.printStackTrace();
    }
  }

  File getFile()
  {
    return UndoManager.changeFile(this.system.getDirectory(), this.id);
  }

  /**
   * Flushes with force and drops the buffer; if a merge reuses this step, add recreates the
   * buffer.
   */
  protected void onCommit(final UndoManager system, final Set avoid)
  {
    flush(true);
    this.buffered = null;
  }

  public String getName()
  {
    return this.name;
  }

  public void setName(final String name)
  {
    this.name = name;
  }

  public Document getOwner()
  {
    return this.owner;
  }

  public int getCount()
  {
    return this.count;
  }
  
  public boolean isValid() {
    return true;
  }

  /**
   * Applies entries last to first, so a step that set A then B undoes B then A. If beginChange
   * returns false nothing is applied. Any failure is rethrown as IllegalStateException naming the
   * step.
   */
  void undo()
  {
    assert Asserts.check(isValid());
    // Every entry must already be queued, since only the file is read back.
    assert Asserts.check((this.buffered == null) || this.buffered.isEmpty());
    assert Asserts.check(!isUndone());
    final Set avoid = Collections.EMPTY_SET;
    try {
      if (this.owner.beginChange(avoid)) {
        final List entries = readEntries(true);
        for (int i = entries.size() - 1; i >= 0; i -= 1) {
          final UndoEntry entry = (UndoEntry) entries.get(i);
          entry.undo(this.system);
        }
        this.owner.endChange();
      }
    } catch (final Throwable t) {
      throw new IllegalStateException(
        "Error undoing change "
          + this.name
          + ":\n"
          + ErrorText.describe(t));
    }
  }

  public boolean canRedo() {
    return true;
  }

  /**
   * Applies entries in recorded order inside the same change bracket as undo, with the same error
   * wrapping.
   */
  void redo()
  {
    assert Asserts.check(canRedo());
    assert Asserts.check((this.buffered == null) || this.buffered.isEmpty());
    assert Asserts.check(isUndone());
    final Set avoid = Collections.EMPTY_SET;
    try {
      if (this.owner.beginChange(avoid)) {
        final List entries = readEntries(false);
        for (final Iterator it = entries.iterator(); it.hasNext();) {
          final UndoEntry entry = (UndoEntry) it.next();
          entry.redo(this.system);
        }
        this.owner.endChange();
      }
    } catch (final Throwable t) {
      throw new IllegalStateException(
        "Error redoing change "
          + this.name
          + ":\n"
          + ErrorText.describe(t));
    }
  }

  /**
   * A change to the same path as the last buffered AttributeChange updates that entry's new value
   * and keeps its first old value. Example: x changed 1 to 2 and then to 3 leaves one entry from 1
   * to 3. Only the in-memory buffer is checked, so a change after a flush starts a new entry.
   * Count does not grow on a collapse.
   */
  protected void recordChange(
    final BaseValueType property,
    final CoreBinding owner,
    final Object newValue,
    final UndoManager system)
  {
    assert Asserts.check(property != null);
    assert Asserts.check(owner != null);
    final String path = system.describePath((Property) property, owner);
    boolean add = true;
    if ((this.buffered != null) && !this.buffered.isEmpty()) {
      final UndoEntry lastEntry =
        (UndoEntry) this.buffered.get(this.buffered.size() - 1);
      if (lastEntry instanceof AttributeChange) {
        final AttributeChange change = (AttributeChange) lastEntry;
        if (change.getPath().equals(path)) {
          change.setNewValue(newValue);
          add = false;
        }
      }
    }
    if (add) {
      // The property's current raw value becomes the old value, so recording must happen before
      // newValue is stored.
      add(property.createChange(path, property.getRawValue(owner), newValue));
    }
  }

  /**
   * The value must already sit at index. Reverse and STRONG inserts snapshot the value; other
   * scopes keep a ValueHandle; every kind keeps the object id.
   */
  protected void recordInsert(
    final ListRelationship property,
    final CoreBinding ownerValue,
    final CoreBinding value,
    final int index,
    final boolean reverse,
    final UndoManager system)
  {
    assert Asserts.check(property != null);
    assert Asserts.check(ownerValue != null);
    assert Asserts.check(value != null);
    assert Asserts.check(property.getItems(ownerValue).get(index) == value);
    assert Asserts.check(reverse ? (property.getScope() == PropertyScope.STRONG) : true);
    final String path = system.describePath((Property) property, ownerValue);
    final ListEntry entry;
    if (reverse) {
      assert Asserts.check(property.getScope() == PropertyScope.STRONG);
      entry = new ReverseInsertEntry(path, index, new SnapshotHandle(value, system), value.getObjectId());
    } else {
      if (property.getScope() == PropertyScope.STRONG) {
        entry = new StrongInsertEntry(path, index, new SnapshotHandle(value, system), value.getObjectId());
      } else {
        assert Asserts.check(property.getScope() != PropertyScope.STRONG);
        entry = new WeakInsertEntry(path, index, ValueHandle.of(value, system), value.getObjectId());
      }
    }
    add(entry);
  }

  /**
   * Reverse removals keep only a PropertyHandle built from describeTarget instead of a snapshot;
   * STRONG removals snapshot the value and other scopes keep a ValueHandle.
   */
  protected void recordRemove(
    final ListRelationship property,
    final CoreBinding ownerValue,
    final CoreBinding value,
    final int index,
    final boolean reverse,
    final UndoManager system)
  {
    assert Asserts.check(property != null);
    assert Asserts.check(value != null);
    assert Asserts.check(reverse ? (property.getScope() == PropertyScope.STRONG) : true);
    final String path = system.describePath((Property) property, ownerValue);
    if (reverse) {
      assert Asserts.check(property.getScope() == PropertyScope.STRONG);
      final String target = system.describeTarget(value, value);
      final PropertyHandle handle = new PropertyHandle(target);
      add(new ReverseRemoveEntry(path, index, handle, value.getObjectId()));
    } else {
      if (property.getScope() == PropertyScope.STRONG) {
        add(new StrongRemoveEntry(path, index, new SnapshotHandle(value, system), value.getObjectId()));
      } else {
        assert Asserts.check(property.getScope() != PropertyScope.STRONG);
        add(new WeakRemoveEntry(path, index,
          ValueHandle.of(value, system), value.getObjectId()));
      }
    }
  }

  /**
   * For STRONG properties, the old value is snapshotted when fromRegistry is set and otherwise
   * referenced by target; the new value is referenced by target when reverse is set and otherwise
   * snapshotted. Other scopes store ValueHandles, with the new value resolved first.
   */
  protected void recordObject(
    final ObjectProperty property,
    final CoreBinding owner,
    final CoreBinding newValue,
    final boolean reverse,
    final boolean fromRegistry,
    final UndoManager system)
  {
    assert Asserts.check(property != null);
    assert Asserts.check(reverse ?
      (newValue != null) && (property.getScope() == PropertyScope.STRONG) : true);
    assert Asserts.check(reverse ? property instanceof ProcessingType : true);
    assert Asserts.check(fromRegistry ? (property.getScope() == PropertyScope.STRONG) : true);
    final String path = system.describePath((Property) property, owner);
    final CoreBinding oldValue = (CoreBinding) property.getValue(owner);
    final boolean strong = property.getScope() == PropertyScope.STRONG;
    ValueHandle oldEntry;
    ValueHandle newEntry;
    if (strong) {
      oldEntry = null;
      newEntry = null;
      if (oldValue != null) {
        if (fromRegistry) {
          oldEntry = new SnapshotHandle(oldValue, system);
        } else {
          oldEntry = new PropertyHandle(
           system.describeTarget(oldValue, oldValue));
        }
      }
      if (newValue != null) {
        if (reverse) {
          final String target = system.describeTarget(newValue, newValue);
          newEntry = new PropertyHandle(target);
        } else {
          newEntry = new SnapshotHandle(newValue, system);
        }
      }
      // Clearing a STRONG property outside the registry case becomes an ObjectClearEntry; the cast
      // holds because the old value was stored as a PropertyHandle when fromRegistry is false.
      if ((oldValue != null)
       && (newValue == null)
       && !fromRegistry
       && strong)
      {
        assert Asserts.check(newEntry == null);
        add(new ObjectClearEntry(path, (PropertyHandle) oldEntry));
      } else {
        if (reverse) {
          assert Asserts.check(strong);
          // With reverse set, newValue is non-null, so newEntry is the PropertyHandle built above.
          add(new ReverseObjectEntry(path, oldEntry, (PropertyHandle) newEntry));
        } else {
          add(new ObjectChangeEntry(path, oldEntry, newEntry));
        }
      }
    } else {
      oldEntry = (oldValue == null) ? null : ValueHandle.of(oldValue, system);
      newEntry =
        (newValue == null) ? null : ValueHandle.of(newValue.resolve(), system);
      add(new ObjectChangeEntry(path, oldEntry, newEntry));
    }
  }

  /**
   * The only place count grows, one per entry added.
   */
  private void add(final UndoEntry entry)
  {
    if (this.buffered == null) {
      this.buffered = new ArrayList();
    }
    this.buffered.add(entry);
    this.count += 1;
  }

}
