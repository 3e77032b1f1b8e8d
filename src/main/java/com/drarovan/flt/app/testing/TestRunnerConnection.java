/*
 * Serves one client of the test server over a socket using a small binary command protocol. Each
 * request starts with a command code read through BinaryIO, followed by its arguments, and replies
 * are written back and flushed. The client can list leaf tests by their slash-separated paths, run
 * one by path and receive its verdict, echo a string, set the projects directory, close the
 * connection or end the process. A dedicated thread is started from the constructor, and the
 * owning server is told when serving ends.
 */
package com.drarovan.flt.app.testing;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import com.drarovan.base.io.BinaryIO;
import com.drarovan.base.testing.TestCase;
import com.drarovan.base.testing.TestRegistry;
import unnamed.ClientConnection;
import unnamed.TestExecutor;

class TestRunnerConnection implements ClientConnection {

    public TestRunnerConnection(TestRunnerServer owner, Socket socket) throws IOException {
        this.owner = owner;
        this.socket = socket;
        input = new BufferedInputStream(socket.getInputStream());
        output = new BufferedOutputStream(socket.getOutputStream());

        thread = new NamedRunnerThread(this, "TestRunner");
        thread.start();
    }

    protected void serve() {
        try {
            // Loops until close sets closed. An IOException, such as a read failing after the
            // socket is closed, also ends the loop, and either way the owner is notified.
            while (closed == false) {
                final int command = BinaryIO.readCommand(input);

                switch (command) {
                case 1:
                    close();
                    break;

                case 2:
                    // Ends the whole process, not just this connection.
                    System.exit(0);
                    break;

                case 3:
                    echo(input, output);
                    break;

                case 4:
                    sendTestNames(input, output);
                    break;

                case 5:
                    runTest(input, output);
                    break;

                case 6:
                    handleLog(input, output);
                    break;

                // Unknown codes are ignored, and the loop reads the next command.
                default:
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        owner.connectionClosed(this);
    }

    private void echo(InputStream input2, OutputStream output2) throws IOException {
        final String value = BinaryIO.readString(input2);
        BinaryIO.writeValue(output2, value);
        output2.flush();
    }

    private void handleLog(InputStream input2, OutputStream output2) throws IOException {
        final int level = BinaryIO.readInt(input2);
        final String message = BinaryIO.readString(input2);

        // Only level 0 has an effect: the message becomes the projects directory. Messages at
        // other levels are read and dropped.
        if (level == 0) {
            TestRegistry.setProjectsDir(message);
        }
    }

    private void sendTestNames(InputStream input2, OutputStream output2) throws IOException {
        final TestCase rootTest = TestRegistry.getRootTest();
        final ArrayList<TestCase> tests = new ArrayList<>();
        forEachLeaf(rootTest, tests::add);
        // The reply is the count, then each leaf path in depth-first order.
        BinaryIO.writeValue(output2, tests.size());
        for (final TestCase test : tests) {
            BinaryIO.writeValue(output2, relativePath(test, rootTest));
        }
        output2.flush();
    }

    private void runTest(InputStream input2, OutputStream output2) throws IOException {
        final String name = BinaryIO.readString(input2);
        final TestCase rootTest = TestRegistry.getRootTest();

        TestCase result = null;
        final TestCase[] boxedResult = new TestCase[] {result};
        // Every leaf is compared, so if two leaves share a path, the last one wins.
        forEachLeaf(rootTest, test -> {
            if (relativePath(test, rootTest).equals(name)) {
                boxedResult[0] = test;
            }
        });
        result = boxedResult[0];

        if (result != null) {
            new TestExecutor(Thread.currentThread(), (Consumer<TestCase>) this::onTestStarted,
                    (Consumer<TestCase>) this::onTestFinished).run(new TestCase[] {result});
        }

        // The reply is a boolean verdict, followed by a failure string only when it is false. An
        // unknown name counts as a failure with a not-found message.
        final boolean passed = result != null ? result.getPassed().getBoolValue() : false;
        BinaryIO.writeValue(output2, passed);

        if (!passed) {
            final String failureString = result != null ? result.getFailureString()
                    : "Test with name " + name + " not found";
            BinaryIO.writeValue(output2, failureString);
        }

        output2.flush();
    }

    private void onTestStarted(TestCase test) {
    }

    private void onTestFinished(TestCase test) {
    }

    private String relativePath(TestCase test, final TestCase rootTest) {
        String path = test.toString();
        // Parents are prefixed up to, but not including, the root, so test c under b under a below
        // the root becomes a/b/c.
        for (TestCase parent = test.getParent(); parent != null && parent != rootTest; parent = parent.getParent()) {
            path = parent.toString() + "/" + path;
        }
        return path;
    }

    private void forEachLeaf(TestCase rootTest, Consumer<TestCase> callback) {
        final List<TestCase> children = (List<TestCase>) rootTest.getChildren().getValue();

        // A node with no children is a leaf, so a root with no children is reported as the only
        // leaf.
        if (children.isEmpty()) {
            callback.accept(rootTest);
        }

        for (final TestCase child : children) {
            forEachLeaf(child, callback);
        }
    }

    @Override
    public void close() {
        // Setting closed before closing the socket makes the serve loop stop rather than read
        // again.
        closed = true;
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }

    @Override
    public void awaitTermination() {
        try {
            thread.join();
        } catch (InterruptedException ignored) {
        }
    }

    private final TestRunnerServer owner;
    private final Socket socket;

    private final InputStream input;

    private final OutputStream output;

    private boolean closed;

    private final Thread thread;
}
