/*
 * Holds one test's name, outcome, optional failure message and duration for TestReport, and prints
 * them as summary lines.
 */
package com.drarovan.base.testing;

import java.io.PrintStream;

/**
 * Helper struct for the result of a single test.
 */
class TestResult
{
   public TestResult (TestReport pReport, String pName, boolean pPassed, String pMessage, double pDuration)
   {
      report = pReport;
      name = pName;
      passed = pPassed;
      message = pMessage;
      duration = pDuration;
   }

   public void printResult (PrintStream pOut)
   {
      pOut.println ((passed ? "[PASSED] " : "[FAILED] ") + name);
   }

   /**
    * Prints the message indented by three spaces, but only for a failed result that has a message.
    */
   public void printFailureDetails (PrintStream pOut)
   {
      if (!passed)
      {
         if (message != null)
            pOut.println ("   " + message);
      }
   }

   @Override
   public String toString ()
   {
      return name;
   }

   final TestReport report;
   final String name;
   final boolean passed;
   final String message;

   final double duration;
}
