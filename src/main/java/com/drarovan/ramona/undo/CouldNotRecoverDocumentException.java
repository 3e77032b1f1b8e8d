package com.drarovan.ramona.undo;

/**
 * A document could not be rebuilt from its undo history directory: the directory is marked for
 * deletion, was written by another application version, or its files cannot be read.
 */
public class CouldNotRecoverDocumentException extends Exception
{
  public CouldNotRecoverDocumentException(final String message)
  {
    super(message);
  }

  /**
   * Wraps the failure met while replaying; History.replay throws it although it is checked.
   */
  public CouldNotRecoverDocumentException(final Throwable cause)
  {
    super(cause);
  }
}
