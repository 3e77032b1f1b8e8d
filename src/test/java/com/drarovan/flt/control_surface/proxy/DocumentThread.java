package com.drarovan.flt.control_surface.proxy;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.EventThread;

/** The document thread the proxy tests' scripts work on: one thread that runs what is handed to it. */
final class DocumentThread
{
  static final ExecutorService executor = Executors.newSingleThreadExecutor();
  /**
   * Volatile, because it is written on the executor's thread and read on others.
   */
  static volatile Thread thread;
  static final EventThread eventThread = new EventThread()
  {
    public boolean isEventThread()
    {
      return Thread.currentThread() == thread;
    }

    public void invokeLater(Runnable task)
    {
      executor.execute(task);
    }

    public void invokeAndWait(Runnable task)
    {
      throw new UnsupportedOperationException();
    }
  };

  static
  {
    // The first task records the executor's only thread, on which every later task also runs.
    executor.execute(() -> thread = Thread.currentThread());
  }

  private DocumentThread()
  {
  }
}
