package com.drarovan.ramona.undo;

import java.util.List;

/**
 * Holds a step's action list so it can be written later, on the write thread, through
 * UndoStep.writeEntries with the given flag.
 */
class DeferredListAction implements Runnable {
  final UndoStep owner;
  final List actions;
  final boolean allowCompressionAndMaking;
  
  DeferredListAction(UndoStep entry, List actions, boolean allowCompressionAndMaking) {
    this.owner = entry;
    this.actions = actions;
    this.allowCompressionAndMaking = allowCompressionAndMaking;
  }
  
  @Override
  public void run() {
    owner.writeEntries(actions, allowCompressionAndMaking);
  }
}
