/*
 * Starts an Application on its own thread, registers a sample test class with TestRegistry, and
 * talks to a TestRunnerServer over a loopback socket. After the service name "test-runner", the
 * client sends integer commands: 3 echoes a string, 4 returns a count followed by that many leaf
 * test paths, and 5 runs a test by path. A run answers byte 1 for a pass, or byte 0 followed by a
 * message. After command 1 the server closes the stream. The finally block stops the server,
 * removes the sample from the shared registry, quits the application and joins its thread.
 */
package com.drarovan.flt.app.testing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarovan.base.io.BinaryIO;
import com.drarovan.base.testing.AnnotationBasedTest;
import com.drarovan.base.testing.ExpectedFailure;
import com.drarovan.base.testing.TestRegistry;
import com.drarovan.flt.app.Application;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import org.junit.jupiter.api.Test;
import unnamed.ArrayListValue;
import unnamed.CommandServer;

class TestRunnerServerTest {

    /**
     * Its leaf tests are listed as SocketSample/passes and SocketSample/fails, the class's simple
     * name followed by the method name.
     */
    public static class SocketSample extends AnnotationBasedTest {
        @ExpectedFailure
        public void passes() {
            checkEquals("sum", 1 + 1, 2);
        }

        @ExpectedFailure
        public void fails() {
            checkEquals("product", 2 * 3, 5);
        }
    }

    /** A loopback client of the "test-runner" service lists the leaf tests and runs them by path. */
    @Test
    void listsAndRunsTestsForLoopbackClient() throws Exception {
        // Opened from start(), so the test goes on only once the application loop has begun.
        CountDownLatch started = new CountDownLatch(1);
        Application.setUpPlatform();
        Application app = new Application(new String[0]) {
            public File getAppDataDir() {
                return new File("target");
            }

            protected void start() {
                started.countDown();
            }
        };
        Thread appThread = new Thread(app::run);
        appThread.start();
        started.await();
        SocketSample sample = new SocketSample();
        TestRegistry.addTest(sample);
        CommandServer server = new CommandServer(0);
        server.addHandler(new TestRunnerServer());
        try (Socket socket = new Socket(InetAddress.getLoopbackAddress(), server.getPort())) {
            OutputStream out = socket.getOutputStream();
            // Buffered because replies are read both as single bytes and as strings from the same
            // stream.
            InputStream in = new BufferedInputStream(socket.getInputStream());
            BinaryIO.writeString(out, "test-runner");

            BinaryIO.writeInt(out, 3);
            BinaryIO.writeString(out, "ping");
            assertEquals("ping", BinaryIO.readString(in));

            BinaryIO.writeInt(out, 4);
            List<String> names = new ArrayList<>();
            for (int n = BinaryIO.readInt(in); n > 0; n--) {
                names.add(BinaryIO.readString(in));
            }
            // containsAll is used because the registry is shared and also holds other tests, such
            // as DummyAnnotationsTest.
            assertTrue(names.containsAll(List.of("DummyAnnotationsTest/checksPass", "SocketSample/passes", "SocketSample/fails")), names.toString());

            BinaryIO.writeInt(out, 5);
            BinaryIO.writeString(out, "SocketSample/passes");
            assertEquals(1, in.read());

            BinaryIO.writeInt(out, 5);
            BinaryIO.writeString(out, "SocketSample/fails");
            assertEquals(0, in.read());
            // The failure message names the failing check by its label "product".
            assertTrue(BinaryIO.readString(in).contains("product"));

            BinaryIO.writeInt(out, 5);
            BinaryIO.writeString(out, "SocketSample/missing");
            assertEquals(0, in.read());
            // An unknown path still answers 0, followed by a message that quotes the path.
            assertEquals("Test with name SocketSample/missing not found", BinaryIO.readString(in));

            BinaryIO.writeInt(out, 1);
            // -1 means the server closed the connection after command 1.
            assertEquals(-1, in.read());
        } finally {
            server.stop();
            ((ArrayListValue) TestRegistry.getRootTest().getChildren()).getItems().remove(sample);
            app.quit();
            appThread.join();
        }
    }
}
