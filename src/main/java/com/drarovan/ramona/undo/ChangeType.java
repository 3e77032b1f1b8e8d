package com.drarovan.ramona.undo;

/**
 * The kinds of recorded entries. The ordinal is the tag written before each entry in a change
 * file, so new kinds go at the end.
 */
public enum ChangeType
{
  /**
   * This is tag 0. Reordering or removing constants changes the tags of existing change files.
   */
  CHANGE_DOUBLE_ATTRIBUTE,
  CHANGE_ENUM_ATTRIBUTE,
  CHANGE_INT_ATTRIBUTE,
  STRONG_INSERT,
  STRONG_REMOVE,
  WEAK_INSERT,
  WEAK_REMOVE,
  REVERSE_INSERT,
  REVERSE_REMOVE,
  CHANGE_OBJECT,
  CLEAR_OBJECT,
  REVERSE_OBJECT,
  CHANGE_LONG_ATTRIBUTE,
  CHANGE_BOOLEAN_ATTRIBUTE,
  CHANGE_STRING_ATTRIBUTE,
  CHANGE_COLOR_ATTRIBUTE
}
