/*
 * Thrown by TestRunner.runTest to unwind the recursion when a run is aborted.
 */
package com.drarovan.base.testing;

class TestAbortException extends Exception
{
    TestAbortException (TestRunner pRunner)
    {
        runner = pRunner;
    }

    final TestRunner runner;
}
