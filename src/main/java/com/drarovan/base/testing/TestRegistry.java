/*
 * Lazily created single registry whose root GroupTest holds every registered test; the first
 * getInstance call also adds DummyAnnotationsTest. projectsDir starts from the BWTEST_PROJECTS
 * environment variable, which is null when unset, and setProjectsDir overrides it.
 */
package com.drarovan.base.testing;

import com.drarovan.base.testing.dummy.DummyAnnotationsTest;

public class TestRegistry
{
    private static TestRegistry mInstance;
    public static TestRegistry getInstance ()
    {
        if (mInstance == null)
        {
            mInstance = new TestRegistry ();
            mInstance.mRootGroup.addTest (new DummyAnnotationsTest());
        }
        return mInstance;
    }
    
    public static void addTest (TestCase pTest)
    {
        TestRegistry reg = getInstance ();
        reg.mRootGroup.addTest (pTest);
    }
    
    public static TestCase getRootTest ()
    {
        return  getInstance ().mRootGroup;
    }

    private GroupTest mRootGroup = new GroupTest();

    public static void setProjectsDir(String dir) {
        projectsDir = dir;
    }

    public static String projectsDir;
    static {
        projectsDir = System.getenv("BWTEST_PROJECTS");
    }
}
