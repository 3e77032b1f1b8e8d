package unnamed;

import com.drarovan.base.io.BinaryIO;
import com.drarovan.base.io.IoUtils;
import com.drarovan.ramona.serial.DocumentFormat;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The --render mode: renders a project file to a WAV file (OUT, or the project's name with ".wav"
 * beside it). The project is opened (its document header and metadata read), then the render is
 * handed to the audio engine: the engine (-DengineExecutable, as for the application) is started
 * with the command server's port as both its ports, connects to the server's "render" service
 * and is sent the project's path and the output format; it answers "rendered" followed by the
 * audio in chunks (length, bytes; length 0 ends), or a reason. What it returns is written to OUT.
 * With no engine, or an engine that does not render within the time-out, nothing is written and
 * the command fails saying so.
 */
public class RenderCommand {

    /**
     * The name the engine must connect to.
     */
    static final String SERVICE = "render";
    static final String FORMAT = "wav";
    static final long TIMEOUT_SECONDS = 30;

    public RenderCommand(String[] args, String projectPath, String outputPath) {
        // Absolute, so getParentFile is never null for the default output and the path sent to the
        // engine does not depend on the engine's working directory.
        this.project = new File(projectPath).getAbsoluteFile();
        this.output = outputPath != null ? new File(outputPath)
                : new File(project.getParentFile(), IoUtils.getBaseName(project) + "." + FORMAT);
    }

    public void run() throws IOException {
        // Opening first makes a file that is not a document fail before any engine is started.
        open();
        String engine = System.getProperty("engineExecutable");
        // An empty value counts as unset.
        if (engine == null || engine.isEmpty()) {
            throw new IOException("Could not render " + project + ": no audio engine (-DengineExecutable is not set)");
        }
        byte[] audio = render(new File(engine));
        // The audio goes to a ".part" file first and is then moved over OUT, replacing any
        // existing file, so a failed write leaves OUT as it was.
        File partial = new File(output.getAbsolutePath() + ".part");
        Files.write(partial.toPath(), audio);
        Files.move(partial.toPath(), output.toPath(), StandardCopyOption.REPLACE_EXISTING);
        System.out.println("Rendered " + project + " to " + output);
    }

    /** Reads the project's header and metadata; a file that is not a document fails here. */
    private void open() throws IOException {
        try (InputStream in = new FileInputStream(project)) {
            DocumentFormat.currentVersion().readMetadata(in);
        } catch (IOException e) {
            // IOExceptions pass through unchanged; anything else is wrapped with the project's
            // name.
            throw e;
        } catch (Exception e) {
            throw new IOException("Could not open project " + project + ": " + e, e);
        }
    }

    private byte[] render(File engine) throws IOException {
        // Each connection adds exactly one result, the audio as byte[] or an IOException. The
        // queue is unbounded, so add never blocks the connection thread.
        BlockingQueue<Object> results = new LinkedBlockingQueue<>();
        // Port 0 lets the system pick a free port; getPort reads back the one chosen.
        CommandServer server = new CommandServer(0);
        Process process = null;
        try {
            server.addHandler(new SocketServer(SERVICE, "Render") {
                @Override
                protected ClientConnection createConnection(Socket clientSocket) {
                    return new RenderConnection(this, clientSocket, results);
                }
            });
            String port = Integer.toString(server.getPort());
            try {
                // The same port is passed as both of the engine's ports.
                ProcessBuilder builder = new ProcessBuilder(engine.getPath(), port, port).inheritIO();
                // The engine finds its libraries as when the application starts it.
                Map<String, String> environment = builder.environment();
                if (ObjectUtils.isWindows()) {
                    // Puts the engine's own directory on Path so libraries beside it are found.
                    environment.put("Path", environment.get("Path") + ";" + engine.getAbsoluteFile().getParent());
                } else if (ObjectUtils.isLinux() && environment.containsKey("DRAROVAN_ENGINE_LIBRARY_PATH")) {
                    // The variable is moved into LD_LIBRARY_PATH, replacing any value it had, and
                    // is not passed on under its own name.
                    environment.put("LD_LIBRARY_PATH", environment.remove("DRAROVAN_ENGINE_LIBRARY_PATH"));
                }
                process = builder.start();
            } catch (IOException e) {
                throw new IOException("Could not render " + project + ": could not start the audio engine "
                        + engine + ": " + e.getLocalizedMessage(), e);
            }
            // nanoTime is used for the deadline because it does not jump when the wall clock is
            // changed.
            long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(TIMEOUT_SECONDS);
            Object result = null;
            while (result == null && System.nanoTime() < deadline) {
                // Liveness is read before polling, so a result sent just before the engine exits
                // is still taken by this poll. The loop stops early only when a poll made after
                // the engine died finds nothing.
                boolean engineRunning = process.isAlive();
                // Short polls notice an engine that has exited well before the 30 s time-out.
                result = results.poll(100, TimeUnit.MILLISECONDS);
                if (result == null && !engineRunning) {
                    break;
                }
            }
            if (result instanceof byte[]) {
                return (byte[]) result;
            }
            // The connection's own error is reported first; otherwise the reason depends on
            // whether the engine is still running.
            String reason = result instanceof Throwable ? ((Throwable) result).getLocalizedMessage()
                    : process.isAlive() ? "the audio engine did not render it within " + TIMEOUT_SECONDS + " s"
                    : "the audio engine ended (exit code " + process.exitValue() + ") without rendering it";
            throw new IOException("Could not render " + project + ": " + reason);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that the poll cleared.
            Thread.currentThread().interrupt();
            throw new IOException("Could not render " + project + ": interrupted");
        } finally {
            // Runs on every path, including success: the server stops and the engine process is
            // ended.
            server.stop();
            if (process != null) {
                process.destroy();
            }
        }
    }

    /** The engine's connection to the render service: sends the render, reads the audio back. */
    private final class RenderConnection implements ClientConnection {
        RenderConnection(SocketServer service, Socket socket, BlockingQueue<Object> results) {
            this.service = service;
            this.socket = socket;
            // A daemon thread, so an exchange stuck on the socket does not keep the JVM running.
            this.thread = new Thread(() -> exchange(results), "Render connection");
            thread.setDaemon(true);
            thread.start();
        }

        private void exchange(BlockingQueue<Object> results) {
            try {
                OutputStream out = socket.getOutputStream();
                // The project's absolute path, then the format, each as a string.
                BinaryIO.writeString(out, project.getPath());
                BinaryIO.writeString(out, FORMAT);
                out.flush();
                InputStream in = socket.getInputStream();
                String status = BinaryIO.readString(in);
                if (!status.equals("rendered")) {
                    results.add(new IOException("the audio engine did not render it: " + status));
                    return;
                }
                ByteArrayOutputStream audio = new ByteArrayOutputStream();
                // Any length of 0 or less ends the audio.
                for (int length; (length = BinaryIO.readInt(in)) > 0; ) {
                    audio.write(in.readNBytes(length));
                }
                results.add(audio.toByteArray());
            } catch (IOException e) {
                results.add(new IOException("the audio engine's connection failed: " + e.getLocalizedMessage(), e));
            } finally {
                // Runs on every outcome, so the socket is closed and the service is told even
                // after an error.
                close();
                service.connectionClosed(this);
            }
        }

        @Override
        public void close() {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }

        @Override
        public void awaitTermination() {
            // Joining its own thread would wait forever, so the connection thread skips it.
            if (Thread.currentThread() != thread) {
                try {
                    thread.join();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }

        private final SocketServer service;
        private final Socket socket;
        private final Thread thread;
    }

    private final File project;
    private final File output;
}
