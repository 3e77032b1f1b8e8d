package unnamed;

import java.util.function.Consumer;

import com.drarovan.base.testing.TestCase;
import com.drarovan.base.testing.TestRunner;

/**
 * Runs tests on the test thread given to it and hands each test's state changes to the
 * application's event thread. Each test is passed to onStarted before it runs and to onFinished
 * once its result is set.
 */
public class TestExecutor extends TestRunner {

    public TestExecutor(Thread testThread, Consumer<TestCase> onStarted, Consumer<TestCase> onFinished) {
        this.testThread = testThread;
        this.onStarted = onStarted;
        this.onFinished = onFinished;
    }

    /** Runs the tests on the test thread, which must be the calling thread. */
    public void run(TestCase[] tests) {
        // This is checked only when assertions are enabled; otherwise a call from another thread
        // goes unnoticed.
        assert Thread.currentThread() == testThread;
        runTests(tests);
    }

    @Override
    protected void runOnEventThread(Runnable task) {
        // The test thread waits here until the event thread has run the task.
        EventThread.current().invokeAndWait(task);
    }

    @Override
    protected void onTestStarted(TestCase test) {
        onStarted.accept(test);
    }

    @Override
    protected void onTestFinished(TestCase test) {
        onFinished.accept(test);
    }

    private final Thread testThread;
    private final Consumer<TestCase> onStarted;
    private final Consumer<TestCase> onFinished;
}
