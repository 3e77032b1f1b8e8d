/*
 * Worker thread for the undo manager: it prepares platform background-thread state before running
 * and, after the default handling, reports each handled error to the manager.
 */
package com.drarovan.ramona.undo;

import com.drarovan.base.platform.Platform;

class UndoThread extends unnamed.WorkerThread
{

  final UndoManager manager;

  UndoThread(final UndoManager manager,
             final String name,
             final int priority)
  {
    super(name, priority);
    this.manager = manager;
  }

  @Override
  public void run()
  {
    Platform.initBackgroundThread();
    super.run();
  }

  @Override
  protected void handleError(final Throwable t)
  {
    super.handleError(t);
    this.manager.onError(t);
  }

}
