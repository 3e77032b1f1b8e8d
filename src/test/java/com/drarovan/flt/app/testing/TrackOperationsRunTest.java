package com.drarovan.flt.app.testing;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarovan.base.testing.TestCase;
import com.drarovan.flt.app.testing.tests.TrackOperationTests;

import org.junit.jupiter.api.Test;

import unnamed.TestExecutor;

/**
 * Waits for FloatMainApplication (in the pom's testExcludes until then): needs the application
 * instance with its event thread, as --test-runner has it.
 */
public class TrackOperationsRunTest {
    @Test
    void trackOperationsPassThroughTestExecutor() {
        TrackOperationTests test = new TrackOperationTests();
        new TestExecutor(Thread.currentThread(), t -> { }, t -> { }).run(new TestCase[] {test});
        assertTrue(test.getPassed().get());
    }
}
