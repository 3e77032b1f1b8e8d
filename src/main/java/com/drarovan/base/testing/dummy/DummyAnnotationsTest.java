package com.drarovan.base.testing.dummy;

import com.drarovan.base.testing.AnnotationBasedTest;
import com.drarovan.base.testing.ExpectedFailure;

/**
 * Self-test of the annotation framework that the test registry always holds: one test whose checks
 * pass, and one whose check fails and that is marked to fail, so both count as passed.
 */
public class DummyAnnotationsTest extends AnnotationBasedTest
{
    public DummyAnnotationsTest ()
    {
    }

    @ExpectedFailure
    public void checksPass ()
    {
        // 1 + 1 equals 2 and true holds, so this test passes.
        checkEquals ("int", 1 + 1, 2);
        check ("bool", true);
    }

    @ExpectedFailure (shouldFail = true)
    public void failureInverted ()
    {
        // This always fails; shouldFail = true makes that failure count as a pass.
        fail ("expected failure");
    }
}
