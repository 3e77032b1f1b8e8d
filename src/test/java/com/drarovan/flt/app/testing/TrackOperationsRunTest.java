package com.drarovan.flt.app.testing;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarovan.base.testing.TestCase;
import com.drarovan.flt.app.Application;
import com.drarovan.flt.app.FloatMainApplication;
import com.drarovan.flt.app.testing.tests.TrackOperationTests;

import java.io.File;
import java.util.concurrent.CountDownLatch;

import org.junit.jupiter.api.Test;

import unnamed.TestExecutor;

/**
 * The track-operation in-program test as --test-runner runs it: the test runner application (not
 * started, so its licence check is not reached) and an event thread for the tests' jobs.
 * In the pom's testExcludes: createDocument needs the licensed user name (getUserNameString) and
 * the project context and document server that initializeApp sets up only behind the licence check.
 */
public class TrackOperationsRunTest {
    @Test
    void trackOperationsPassThroughTestExecutor() throws Exception {
        CountDownLatch started = new CountDownLatch(1);
        FloatMainApplication.setUpEnvironment();
        Application.setUpPlatform();
        Application events = new Application(new String[0]) {
            public File getAppDataDir() {
                return new File("target");
            }

            protected void start() {
                started.countDown();
            }
        };
        Thread eventThread = new Thread(events::run);
        eventThread.start();
        started.await();
        new TestRunnerApplication(new String[0], "target/test-runner.txt");
        TrackOperationTests test = new TrackOperationTests();
        try {
            new TestExecutor(Thread.currentThread(), t -> { }, t -> { }).run(new TestCase[] {test});
        } finally {
            events.quit();
            eventThread.join();
        }
        assertTrue(test.getPassed().get());
    }
}
