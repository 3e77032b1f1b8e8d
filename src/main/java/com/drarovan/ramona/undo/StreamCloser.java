/*
 * Closes a step's file output stream and clears the field, so that the next batch written reopens
 * the file in append mode. Close failures are ignored.
 */
package com.drarovan.ramona.undo;

import java.io.IOException;

class StreamCloser implements Runnable
{

  final UndoStep step;

  StreamCloser(
    final UndoStep step)
  {
    this.step = step;
  }

  @Override
  public void run()
  {
    if (this.step.output != null) {
      try {
        this.step.output.close();
        this.step.output = null;
      } catch (final IOException e) {
        // ignore
      }
    }
  }

}
