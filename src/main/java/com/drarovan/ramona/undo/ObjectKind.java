package com.drarovan.ramona.undo;

/**
 * What a list entry did to its list: put the object in, or take it out.
 */
public enum ObjectKind
{
  /**
   * Each insert entry class passes INSERT to ListEntry, and each remove entry class passes REMOVE.
   */
  INSERT, REMOVE
}
