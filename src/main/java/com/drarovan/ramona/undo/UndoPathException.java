package com.drarovan.ramona.undo;

/**
 * An undo path ("rootId:relativePath[:propertyId]") names an object that cannot be found.
 */
public class UndoPathException extends Exception
{
  public UndoPathException(final String path)
  {
    // Only the message carries the path; no field keeps it.
    super("Could not resolve undo path \"" + path + "\"");
  }
}
