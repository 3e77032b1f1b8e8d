/*
 * Drives TestExecutor over TestCase trees. The run helper collects the finished cases and turns
 * each one into a TestReport entry. The tests check the finishing order, how failures spread to
 * parents, the summary and XML text, aborting, and the tree adapter. Before all tests, a
 * single-thread executor is installed as the event thread, and Sample records whether every
 * afterTest call ran on it.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.drarovan.base.testing.AnnotationBasedTest;
import com.drarovan.base.testing.ExpectedFailure;
import com.drarovan.base.testing.GroupTest;
import com.drarovan.base.testing.TestCase;
import com.drarovan.base.testing.TestRegistry;
import com.drarovan.base.testing.TestReport;
import com.drarovan.base.testing.TestRunner;
import com.drarovan.base.testing.TestTreeAdapter;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class TestExecutorTest {

    public static class Sample extends AnnotationBasedTest {
        /**
         * Starts true and is ANDed with each afterTest check, so one call off the event thread
         * leaves it false. It is volatile because afterTest runs on the executor's worker while
         * the assertion reads it on the JUnit thread.
         */
        static volatile boolean resultsOnEventThread = true;

        @ExpectedFailure
        public void passes() {
            checkEquals("sum", 1 + 1, 2);
        }

        @ExpectedFailure
        public void fails() {
            // The one unexpected failure; its message and the [false/true] pair appear in both
            // reports below.
            check("a & b", false);
        }

        /**
         * shouldFail = true marks the failure as expected: the summary below lists knownBug as
         * passed although it calls fail.
         */
        @ExpectedFailure(shouldFail = true)
        public void knownBug() {
            fail("still broken");
        }

        @Override
        public void afterTest(double duration) {
            resultsOnEventThread &= EventThread.current().isEventThread();
            super.afterTest(duration);
        }
    }

    /** The event thread the application would install: one thread that runs handed-over tasks. */
    @BeforeAll
    static void installEventThread() {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        // A one-element array lets the lambda store the worker thread. The submit is not awaited:
        // until it runs, isEventThread compares against null and answers false, which is the right
        // answer on any thread except the worker, and the worker runs this task before any task
        // handed over later.
        Thread[] thread = new Thread[1];
        executor.submit(() -> thread[0] = Thread.currentThread());
        EventThread.setCurrent(new EventThread() {
            public boolean isEventThread() {
                return Thread.currentThread() == thread[0];
            }

            public void invokeLater(Runnable task) {
                executor.execute(task);
            }

            public void invokeAndWait(Runnable task) {
                try {
                    // Blocks until the worker has run the task, wrapping a failed task or an
                    // interrupted wait in a RuntimeException.
                    executor.submit(task).get();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }

    /**
     * The executor gets the current thread, a first callback that does nothing here, and a finish
     * callback. The finish callback adds each test to the list and records it in the report as
     * passed or failed with its duration, so the list comes back in finishing order.
     */
    private static List<TestCase> run(TestCase root, TestReport report) {
        List<TestCase> finished = new ArrayList<>();
        new TestExecutor(Thread.currentThread(), test -> { }, test -> {
            finished.add(test);
            if (test.getPassed().get())
                report.addPassed(test.toString(), test.getDuration().getDoubleValue());
            else
                report.addFailure(test.toString(), test.getDuration().getDoubleValue(), test.getFailureString());
        }).run(new TestCase[] {root});
        return finished;
    }

    @Test
    void runsAnnotatedTestsAndWritesReport(@TempDir Path dir) throws Exception {
        GroupTest root = new GroupTest();
        root.addTest(new Sample());
        TestReport report = new TestReport("sample");

        // The five cases are the root, Sample and its three methods.
        List<TestCase> finished = run(root, report);

        // Children finish before their parent; a failed child fails its class and the root.
        assertEquals(5, finished.size());
        assertEquals(root, finished.get(4));
        // Three failures: fails itself, then Sample and the root through it; knownBug's expected
        // failure is not counted.
        assertEquals(3, report.getFailureCount());
        // The running flag of TestRunner must be cleared once the run returns.
        assertFalse(TestRunner.isRunning());
        assertTrue(Sample.resultsOnEventThread);

        File summary = dir.resolve("summary.txt").toFile();
        report.writeSummary(summary);
        String text = Files.readString(summary.toPath());
        assertTrue(text.contains("[PASSED] passes\n"), text);
        assertTrue(text.contains("[PASSED] knownBug\n"), text);
        // 2 out of 5 are passes and knownBug; the summary counts each case, groups included.
        assertTrue(text.contains("2 out of 5 documents completed successfully."), text);
        assertTrue(text.contains("Failing tests:\n\n[FAILED] fails\n   a & b    [false/true]\n"), text);
        // A parent failed by a child carries "Child failed: fails" with an empty [/] pair.
        assertTrue(text.contains("[FAILED] Sample\n   Child failed: fails    [/]\n"), text);

        File xml = dir.resolve(report.getXmlFileName()).toFile();
        report.writeXml(xml);
        String junit = Files.readString(xml.toPath());
        assertTrue(junit.contains("<testsuite tests=\"5\" name=\"sample\" failures=\"3\""), junit);
        assertTrue(junit.contains("<testcase name=\"fails\""), junit);
        // The failure message is XML-escaped, so & appears as &amp;.
        assertTrue(junit.contains("<failure message=\"a &amp; b    [false/true]\"/>"), junit);
    }

    @Test
    void registryRootHoldsPassingSelfTest() {
        TestReport report = new TestReport("root");
        // The registry's own root must run clean: four cases finish and none fails.
        List<TestCase> finished = run(TestRegistry.getRootTest(), report);
        assertEquals(4, finished.size());
        assertEquals(0, report.getFailureCount());
    }

    @Test
    void abortStopsTheRunAndIsConsumed() {
        GroupTest root = new GroupTest();
        root.addTest(new Sample());
        TestExecutor[] runner = new TestExecutor[1];
        List<TestCase> finished = new ArrayList<>();
        // The first callback aborts when it reaches Sample, and the check below expects that to
        // happen before any case finishes, so nothing reaches the list.
        runner[0] = new TestExecutor(Thread.currentThread(), test -> {
            if (test instanceof Sample)
                runner[0].abort();
        }, finished::add);

        runner[0].run(new TestCase[] {root});
        assertTrue(finished.isEmpty());
        assertFalse(TestRunner.isRunning());

        // A later run on the same executor must not see the old abort: the empty group finishes as
        // one case.
        runner[0].run(new TestCase[] {new GroupTest()});
        assertEquals(1, finished.size());
    }

    @Test
    void abortDuringLastTestDoesNotAbortNextRun() {
        TestExecutor[] runner = new TestExecutor[1];
        List<TestCase> finished = new ArrayList<>();
        // Aborts while the first run's only case, an empty group, is being handled. A total of two
        // finished cases needs that run still to finish its case and the second run to be
        // unaffected.
        runner[0] = new TestExecutor(Thread.currentThread(), test -> {
            if (finished.isEmpty())
                runner[0].abort();
        }, finished::add);

        runner[0].run(new TestCase[] {new GroupTest()});
        runner[0].run(new TestCase[] {new GroupTest()});
        assertEquals(2, finished.size());
    }

    @Test
    void treeAdapterBrowsesChildren() {
        GroupTest root = new GroupTest();
        Sample sample = new Sample();
        root.addTest(sample);
        // Nodes are passed as Object. Sample is a branch whose children are its test methods, and
        // each method is a leaf.
        TestTreeAdapter tree = new TestTreeAdapter(root);
        assertEquals(root, tree.getRoot());
        assertEquals(sample, tree.childrenOf((Object) root).getValue().get(0));
        assertFalse(tree.isLeaf((Object) sample));
        assertTrue(tree.isLeaf(sample.getChildren().getValue().get(0)));
    }
}
