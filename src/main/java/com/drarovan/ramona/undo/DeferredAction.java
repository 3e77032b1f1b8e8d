package com.drarovan.ramona.undo;

/**
 * An action scheduled inside a transaction; it runs when the manager flushes its deferred actions.
 */
class DeferredAction implements Runnable
{
  final UndoManager manager;

  final Runnable runnable;

  DeferredAction(final UndoManager manager, final Runnable runnable)
  {
    this.manager = manager;
    this.runnable = runnable;
  }

  @Override
  public void run()
  {
    // Runs the wrapped action on the calling thread; its exceptions reach the caller.
    this.runnable.run();
  }
}
