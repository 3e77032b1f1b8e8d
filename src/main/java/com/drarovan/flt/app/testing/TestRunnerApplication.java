/*
 * Runs the whole registered test tree inside the application and then exits with a status code.
 * After start-up, a thread named test runs every test from the root and records each result in a
 * report. It then writes the report to the result file and ends the process.
 */
package com.drarovan.flt.app.testing;

import com.drarovan.base.testing.TestCase;
import com.drarovan.base.testing.TestRegistry;
import com.drarovan.base.testing.TestReport;
import com.drarovan.flt.app.FloatMainApplication;

import java.io.File;
import java.io.IOException;
import java.util.function.Consumer;

import unnamed.TestExecutor;

public class TestRunnerApplication extends FloatMainApplication {
    public TestRunnerApplication(final String[] args, final String resultFile) {
        super(args, new String[0]);
        outputFile = new File(resultFile);
    }

    @Override
    protected void initializeApplication() {
        super.initializeApplication();
        initDeviceLibrary();
    }

    @Override
    protected void checkActivationFile() {
        initializeApp();
    }

    private void initDeviceLibrary() {
        final TestCase rootTest = TestRegistry.getRootTest();

        final Thread testThread = new Thread(() -> {
            runner = new TestExecutor(Thread.currentThread(), (Consumer<TestCase>) this::toRpfView,
                    (Consumer<TestCase>) this::configureEvaluator);
            runner.run(new TestCase[] {rootTest});

            initLogging();
        }, "test");
        testThread.start();
    }

    private void initLogging() {
        final File xmlResultFile = outputFile;

        try {
            reporter.writeSummary(xmlResultFile);
        } catch (IOException error) {
            error.printStackTrace();
            System.exit(2); // Error in application, not test
        }

        // Exit codes are checked in order: 1 if any test failed, otherwise 3 if none passed,
        // otherwise 0. For example, 4 passed and 0 failed gives 0, while 0 passed and 0 failed
        // gives 3.
        if (failedCount > 0) {
            System.exit(1);
        }

        if (passedCount == 0) {
            System.exit(3);
        }

        System.exit(0);
    }

    private void configureEvaluator(final TestCase test) {
        // Any test not marked passed is recorded as a failure with the fixed message failed.
        if (test.getPassed().get()) {
            reporter.addPassed(test.toString(), test.getDuration().getDoubleValue());
            passedCount++;
        } else {
            reporter.addFailure(test.toString(), test.getDuration().getDoubleValue(), "failed");
            failedCount++;
        }
    }

    private void toRpfView(final TestCase test) {
    }

    TestReport reporter = new TestReport("test-runner");

    private final File outputFile;

    private int passedCount;

    private int failedCount;

    private TestExecutor runner;
}
