package com.drarovan.ramona.undo;

import com.drarovan.ramona.core.BindingListener;
import com.drarovan.ramona.core.CoreBinding;

/**
 * Listens to the document and to each transient root of a manager. A released transient root is
 * no longer tracked; a released document ends its undo history.
 */
class RootBindingListener implements BindingListener
{
  final UndoManager manager;

  RootBindingListener(final UndoManager manager)
  {
    this.manager = manager;
  }

  @Override
  public void bindingReleased(final CoreBinding binding)
  {
    // This is an identity test. Only the manager's own document disposes the manager; any other
    // released binding is treated as a transient root.
    if (binding == this.manager.getDocument())
      this.manager.dispose();
    else
      this.manager.unregisterTransient(binding);
  }
}
