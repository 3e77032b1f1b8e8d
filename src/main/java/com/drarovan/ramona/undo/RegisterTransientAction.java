package com.drarovan.ramona.undo;

import com.drarovan.ramona.core.CoreBinding;

/**
 * Registers a transient root later, as an edit of the document, so its registration is recorded
 * with the edits around it.
 */
class RegisterTransientAction implements Runnable
{
  /**
   * Both fields are fixed at construction. The registration itself happens only when run is
   * called.
   */
  final UndoManager manager;

  final CoreBinding element;

  RegisterTransientAction(final UndoManager manager, final CoreBinding element)
  {
    this.manager = manager;
    this.element = element;
  }

  @Override
  public void run()
  {
    this.manager.registerTransient(this.element, false);
  }
}
