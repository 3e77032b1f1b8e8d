/*
 * A test class whose methods marked with ExpectedFailure become child tests. The instance
 * registered in the tree has no method. On the first getChildren call it clones itself once per
 * annotated method and sets the method, the expected-failure flag and the parent on each clone.
 * Each clone's run invokes its method reflectively on that clone, so the checks land in the
 * clone's results. A subclass can instead give a clone its own children through hasEntries and
 * getEntries.
 */
package com.drarovan.base.testing;

import java.lang.reflect.Method;

import unnamed.ArrayListValue;
import unnamed.ListValue;

public class AnnotationBasedTest extends TestCase
{
    /**
     * Method instances are named after their method, which is the name shown in pass and fail log
     * lines.
     */
    public String toString()
    {
        if (mMethod != null)
            return mMethod.getName ();
        return getClass ().getSimpleName ();
    }

    /**
     * The container instance and any instance with entries do no work themselves; their children
     * carry the checks.
     */
    public void run ()
    {
        if (mMethod == null)
            return;
        if (hasEntries ())
            return;
        try
        {
            mMethod.invoke (this);
        } catch (Exception e)
        {
            // Any exception from the method becomes a failed check instead of stopping the run.
            e.printStackTrace ();
            fail (e.getLocalizedMessage ());
        }
    }

    public ListValue getChildren()
    {
        // The children are built once and then reused.
        if (mChildren == null)
        {
            if (mMethod != null)
            {
                if (hasEntries ())
                    try
                    {
                        mChildren = getEntries ();
                    } catch (CloneNotSupportedException e)
                    {
                        fail (e.getLocalizedMessage ());
                        e.printStackTrace ();
                    }
                else
                    mChildren = EMPTY_LIST;
            } else
            {
                ArrayListValue children = new ArrayListValue ();
                mChildren = children;
                // getDeclaredMethods returns only the methods declared in this exact runtime
                // class, in no particular order, so the children follow no fixed order.
                for (Method m : getClass ().getDeclaredMethods ())
                {
                    ExpectedFailure e = m.getAnnotation (ExpectedFailure.class);
                    if (e != null)
                        try
                        {
                            // one instance of this class for every entry
                            AnnotationBasedTest test = clone ();
                            test.mMethod = m;
                            test.setParent (this);
                            test.mShouldFail = e.shouldFail ();
                            children.add (test);
                        } catch (Exception e1)
                        {
                            fail (e1.getLocalizedMessage ());
                            e1.printStackTrace ();
                        }
                }
            }
        }
        assert mChildren != null;
        return mChildren;
    }

    protected boolean hasEntries ()
    {
        return false;
    }
    
    protected ListValue getEntries() throws CloneNotSupportedException
    {
        return null;
    }
    
    /**
     * Builds a fresh instance through the public no-argument constructor, which every subclass
     * needs; on failure it records a failed check and returns null.
     */
    protected AnnotationBasedTest clone ()
    {
        try
        {
            AnnotationBasedTest other = getClass ().getConstructor ().newInstance ();
            other.mMethod = mMethod;
            other.mShouldFail = mShouldFail;
            return other;
        } catch (Exception e)
        {
            fail (e.getLocalizedMessage ());
            e.printStackTrace ();
        }
        return null;
    }

    private ListValue mChildren;
    private Method mMethod = null;
    protected boolean shouldFail ()
    {
        return mShouldFail;
    }

    private boolean mShouldFail;
}
