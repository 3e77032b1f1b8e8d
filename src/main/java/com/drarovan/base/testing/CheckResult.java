/*
 * Immutable record of one check's description, its outcome, and the actual and expected text. It
 * captures the current stack when it is created, so a failure log can show where the check was
 * made.
 */
package com.drarovan.base.testing;

public class CheckResult
{
   public CheckResult(String pDescription, boolean pPassed, String pActual, String pExpected)
   {
      this.description = pDescription;
      this.passed = pPassed;
      this.actual = pActual;
      this.expected = pExpected;
      stackTrace = Thread.currentThread ().getStackTrace ();
   }

   public String getDescription ()
   {
      return description;
   }

   public boolean isPassed ()
   {
      return passed;
   }

   public String getActual ()
   {
      return actual;
   }

   public String getExpected ()
   {
      return expected;
   }

   @Override
   public String toString ()
   {
      // Renders as the description followed by [actual/expected], the form used in failure
      // strings.
      return description + "    [" + this.actual + "/" + this.expected + "]";
   }

   public StackTraceElement[] getStackTrace2 ()
   {
      return stackTrace;
   }

   private final String description;
   private final boolean passed;
   private final String actual;
   private final String expected;
   private final StackTraceElement[] stackTrace;
}
