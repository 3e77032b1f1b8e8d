package com.drarovan.ramona.undo;

import com.drarovan.ramona.serial.ScriptTask;

import unnamed.ValueProperty;

/**
 * The read options of a recovered initial state and of snapshots: strict, and reading every
 * property the manager records, the same ones ChangeFactory writes.
 */
class ScriptTaskSerializer extends ScriptTask
{
  final UndoManager manager;

  ScriptTaskSerializer(final UndoManager manager)
  {
    super(false);
    this.manager = manager;
  }

  @Override
  public boolean shouldRead(final ValueProperty property)
  {
    // This uses the same shouldRecord check that the recorder uses, so the properties read back
    // match the properties recorded.
    return this.manager.shouldRecord(property);
  }
}
