/*
 * Serves one UndoManager in two roles. As WriteOptions (with nested writing on), it writes only
 * the value properties the manager records. Through createChange, it turns a type tag read from a
 * change file into the matching entry, whose constructor reads the entry's data from the same
 * stream.
 */
package com.drarovan.ramona.undo;

import java.io.IOException;
import java.io.InputStream;

import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.serial.WriteOptions;

import unnamed.ValueProperty;

/**
 * Makes the entries of a change file from their type tags, and, as the write options of the
 * initial state and of snapshots, writes every property the manager records, so the changes find
 * what they refer to.
 */
public class ChangeFactory extends WriteOptions
{
  private final UndoManager undoManager;

  public ChangeFactory(final UndoManager undoManager)
  {
    super(true);
    this.undoManager = undoManager;
  }

  @Override
  public boolean shouldWrite(final ValueProperty property, final CoreBinding binding)
  {
    // Replaces the write-everything default; the decision depends only on the property, and
    // binding is ignored.
    return this.undoManager.shouldRecord(property);
  }

  /**
   * input must be positioned at the entry's data, just after its tag. reverse reaches only the
   * insert and remove entries; every other type ignores it.
   */
  public UndoEntry createChange(final ChangeType type, final InputStream input, final boolean reverse)
    throws IOException
  {
    final UndoManager m = this.undoManager;
    switch (type) {
      case CHANGE_DOUBLE_ATTRIBUTE:
        return new DoubleAttributeChange(input, m);
      case CHANGE_ENUM_ATTRIBUTE:
        return new EnumAttributeChange(input, m);
      case CHANGE_INT_ATTRIBUTE:
        return new IntAttributeChange(input, m);
      case STRONG_INSERT:
        return new StrongInsertEntry(input, m, reverse);
      case STRONG_REMOVE:
        return new StrongRemoveEntry(input, m, reverse);
      case WEAK_INSERT:
        return new WeakInsertEntry(input, m, reverse);
      case WEAK_REMOVE:
        return new WeakRemoveEntry(input, m, reverse);
      case REVERSE_INSERT:
        return new ReverseInsertEntry(input, m, reverse);
      case REVERSE_REMOVE:
        return new ReverseRemoveEntry(input, m, reverse);
      case CHANGE_OBJECT:
        return new ObjectChangeEntry(input, m);
      case CLEAR_OBJECT:
        return new ObjectClearEntry(input, m);
      case REVERSE_OBJECT:
        return new ReverseObjectEntry(input, m);
      case CHANGE_LONG_ATTRIBUTE:
        return new LongAttributeChange(input, m);
      case CHANGE_BOOLEAN_ATTRIBUTE:
        return new BooleanAttributeChange(input, m);
      case CHANGE_STRING_ATTRIBUTE:
        return new StringAttributeChange(input, m);
      case CHANGE_COLOR_ATTRIBUTE:
        return new ColorAttributeChange(input, m);
      default:
        // Any tag without a case here fails the read with an IOException instead of returning
        // null.
        throw new IOException("Unknown change type " + type);
    }
  }
}
