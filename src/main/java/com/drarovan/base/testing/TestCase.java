/*
 * Base of the test tree. A runner calls beforeTest, then run, then the same cycle for every child,
 * and finally afterTest with the elapsed seconds. beforeTest resets the state, and afterTest turns
 * the recorded checks into the observable pass, running, duration and result values. Checks are
 * collected during run through the check, checkEquals and fail methods. A failing test reports to
 * its parent through childFailed, which records a failed check on the parent. Because the parent's
 * afterTest runs after all its children, that check is counted in the parent's own result.
 */
package com.drarovan.base.testing;

import java.util.ArrayList;
import java.util.List;

import unnamed.ArrayListValue;
import unnamed.BooleanValue;
import unnamed.DoubleValue2;
import unnamed.ListValue;
import unnamed.Logger;

/**
 * Base class for all test cases. Structured with a tree model
 */
public abstract class TestCase
{
    public abstract void run ();

    public static Logger LOG = Logger.get("test");
    
    /**
     * Checks that pValue equals pThrow and adds the result to the mChecks list.
     */
    protected void checkEquals (String pDescription, boolean pValue, boolean pThrow)
    {
        addCheck (pDescription,
                pValue == pThrow, Boolean.toString (pValue),
                Boolean.toString (pThrow));
    }

    /**
     * pThrow is the expected value; the check passes only when both are equal, and both are kept
     * as text.
     */
    protected void checkEquals (String pDescription, int pValue, int pThrow)
    {
        addCheck (pDescription,
                pValue == pThrow, Integer.toString (pValue),
                Integer.toString (pThrow));
    }

    protected void checkEquals (String pDescription, long pValue, long pThrow)
    {
        addCheck (pDescription,
                pValue == pThrow, Long.toString (pValue),
                Long.toString (pThrow));
    }
    
    /**
     * Unlike check(boolean), this records a passed check too, under its description.
     */
    protected void check (String pDescription, boolean pValue)
    {
        checkEquals (pDescription, pValue, true);
    }
    
    /**
     * Fails if pValue is null.
     * @param pValue the value to check
     */
    protected void check (Object pValue)
    {
        if (pValue == null)
            fail ("can't be null");
    }
    
    /**
     * Fails with "expects: true" when false; a true value adds no check at all.
     */
    protected void check (boolean pValue)
    {
        if (!pValue)
            fail ("expects: true");
    }
    
    /**
     * Records a failed check with empty actual and expected text; the test keeps running
     * afterwards.
     */
    public void fail (String pDescription)
    {
        addCheck (pDescription, false, "", "");
    }

    /**
     * pAbstract is stored as the actual value. Adds lock the list, so checks may be recorded from
     * more than one thread.
     */
    protected void addCheck (String pDescription, boolean pPassed, String pAbstract, String pExpected)
    {
        synchronized (mChecks)
        {
            mChecks.add (new CheckResult (pDescription, pPassed, pAbstract, pExpected));
        }
    }

    public BooleanValue getHasBeenRun ()
    {
        return mHasBeenRun;
    }

    public BooleanValue getPassed ()
    {
        return mPassed;
    }

    public BooleanValue getRunning ()
    {
        return mRunning;
    }

    public DoubleValue2 getDuration ()
    {
        return mDuration;
    }

    public ArrayListValue getChecksResult ()
    {
        return mChecksResult;
    }

    public ListValue getChildren ()
    {
        return EMPTY_LIST;
    }

    /**
     * Clears the checks from any earlier run, so a rerun starts empty.
     */
    public void beforeTest ()
    {
        mRunning.setBoolValue (true);
        mChecks.clear ();
        mChecksResult.clear ();
    }

    public void afterTest (double pDuration)
    {
        mRunning.setBoolValue (false);
        mHasBeenRun.setBoolValue (true);

        mDuration.setDoubleValue (pDuration);
        int failureCount = 0;
        // Copies each check into the observable result list and counts the failures.
        for (CheckResult result : mChecks)
        {
            if (!result.isPassed ())
                ++failureCount;
            mChecksResult.add (result);
        }

        boolean allChecksPassed;
        // With shouldFail, the test passes only if at least one check failed; otherwise it passes
        // only if none did.
        if (shouldFail ())
            allChecksPassed = (failureCount > 0); 
        else
            allChecksPassed = (failureCount == 0);
        
        if (allChecksPassed)
        {
            LOG.info ("Test Passed: " + toString ());
        } else
        {
            LOG.error ("Test Failed: " + toString ());
            for (CheckResult result : mChecks)
            {
                String s = "   " + result.getDescription () + " result = [" + result.getActual () + "] expected = ["
                        + result.getExpected () + "]";
                if (result.isPassed ())
                    LOG.info (s);
                else
                {
                    LOG.error (s);
                    // Prints the frames captured when the check was created. It stops at the
                    // runner's runOnEventThread frame and skips frames of classes named Test or
                    // Check and of getStackTrace itself.
                    for (StackTraceElement stackTraceElement : result.getStackTrace2 ())
                    {
                        if (stackTraceElement.getMethodName ().equals ("runOnEventThread"))
                            break;
                        if (!stackTraceElement.getClassName ().equals ("com.drarovan.base.testing.Test")
                                && !stackTraceElement.getClassName ().equals ("com.drarovan.base.testing.Check")
                                && !stackTraceElement.getMethodName ().equals ("getStackTrace"))
                        {
                            LOG.error (stackTraceElement.toString ());
                        }
                    }
                }
            }
            // The runner finishes children before their parent, so this report reaches the parent
            // before the parent's afterTest and the parent counts the failure.
            TestCase parent = getParent ();
            if (parent != null)
            {
                parent.childFailed (this);
            }
        }
        // Set last, after the logging and the parent report.
        mPassed.setBoolValue (allChecksPassed);
    }

    protected boolean shouldFail ()
    {
        return false;
    }

    private BooleanValue mHasBeenRun = new BooleanValue(false);
    private BooleanValue mRunning = new BooleanValue(false);
    private BooleanValue mPassed = new BooleanValue(false);
    
    private DoubleValue2 mDuration = new DoubleValue2(0.0);
    private ArrayListValue mChecksResult = new ArrayListValue ();
    private List<CheckResult> mChecks = new ArrayList<>();

    /**
     * One list shared by every test that has no children, so an add to it would show up under all
     * of them.
     */
    protected static ListValue EMPTY_LIST = new ArrayListValue();

    /**
     * Reads the copied results, so it is empty until afterTest has run; failed checks are joined
     * one per line as description [actual/expected].
     */
    public String getFailureString ()
    {
        StringBuilder s = new StringBuilder ();
        boolean first = true;
        for (CheckResult result: (List<CheckResult>) mChecksResult.getItems() )
            if (!result.isPassed())
            {
                if (!first)
                    s.append("\n");
                first = false;
                s.append(result.toString());
            }
        return s.toString ();
    }
    
    protected void setParent (TestCase pParent)
    {
        mParent = pParent;
    }

    public TestCase getParent ()
    {
        return mParent;
    }

    private TestCase mParent;
    
    /**
     * Turns a child's failure into a failed check on this test, named after the child.
     */
    protected void childFailed (TestCase pAnnotationBasedTest)
    {
        fail("Child failed: " + pAnnotationBasedTest.toString ());
    }
}
