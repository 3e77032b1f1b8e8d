package com.drarovan.ramona.undo;

import java.util.ArrayList;
import java.util.concurrent.Semaphore;

/**
 * Reads a step's entries on the writer thread, after every write queued before it, and releases
 * the waiting model thread when done, also when reading failed.
 */
class ReadEntriesTask implements Runnable
{
  final UndoStep step;

  final ArrayList list;

  final boolean reverse;

  final Semaphore done;

  ReadEntriesTask(final UndoStep step, final ArrayList list, final boolean reverse, final Semaphore done)
  {
    this.step = step;
    this.list = list;
    this.reverse = reverse;
    this.done = done;
  }

  @Override
  public void run()
  {
    try {
      this.step.readEntriesFromFile(this.list, this.reverse);
    } finally {
      // The release is in finally, so the model thread waiting on the semaphore is not left
      // blocked when reading throws.
      this.done.release();
    }
  }
}
