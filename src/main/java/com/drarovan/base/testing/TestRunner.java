/*
 * Walks a test tree depth first on the calling thread: each test runs, then its children, and its
 * afterTest receives a time that includes its children. Subclasses decide where beforeTest and
 * afterTest execute, and they receive started and finished callbacks.
 */
package com.drarovan.base.testing;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs tests in recursive tree structure
 */
public abstract class TestRunner
{
   public void runTests (TestCase... pTests)
   {
      assert !running;
      running = true;

      try
      {
         for (TestCase test : pTests)
            runTest (test);
      } catch (TestAbortException e)
      {
         aborted.set (false);
         // this exception is only used to implement the abort feature
      }

      // The flag is reset so the runner can be used again after an abort.
      aborted.set (false);
      running = false;
      assert !aborted.get ();
   }

   /**
    * Abort is checked only when a test starts, so a running test finishes before the next one is
    * refused.
    */
   public void runTest (TestCase pTest) throws TestAbortException
   {
      if (aborted.get ())
         throw new TestAbortException (this);

      onTestStarted (pTest);
      long startTime = System.currentTimeMillis ();
      runOnEventThread (pTest::beforeTest);

      // run the actual test
      pTest.run ();

      // recurse into children
      for (TestCase child : (List<TestCase>) pTest.getChildren ().getValue ())
         runTest (child);

      long endTime = System.currentTimeMillis ();
      // Converts milliseconds to seconds, so 1500 ms becomes 1.5.
      double duration = (endTime - startTime) * 0.001;
      runOnEventThread (() -> pTest.afterTest (duration));
      onTestFinished (pTest);
   }

   protected abstract void runOnEventThread (Runnable pTask);

   protected abstract void onTestStarted (TestCase pTest);

   protected abstract void onTestFinished (TestCase pTest);

   public void abort ()
   {
      aborted.set (true);
   }

   private AtomicBoolean aborted = new AtomicBoolean (false);
   private static boolean running;

   public static boolean isRunning ()
   {
      return running;
   }
}
