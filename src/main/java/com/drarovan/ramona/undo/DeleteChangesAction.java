package com.drarovan.ramona.undo;

import java.io.File;

/**
 * Runs on the writer thread after every pending write of a disposed manager and deletes its change
 * files. The rest of the directory stays with its "should-delete" marker, which makes
 * verifyVersion delete it instead of recovering it.
 */
class DeleteChangesAction implements Runnable
{
  final UndoManager manager;

  DeleteChangesAction(final UndoManager manager)
  {
    this.manager = manager;
  }

  @Override
  public void run()
  {
    final File[] files = this.manager.getDirectory().listFiles();
    // listFiles gives null when the directory is missing or cannot be read; then nothing is
    // deleted.
    if (files == null)
      return;
    for (final File file : files) {
      // A file that cannot be deleted now is deleted when the JVM exits.
      if (file.getName().endsWith(".changes") && !file.delete())
        file.deleteOnExit();
    }
  }
}
