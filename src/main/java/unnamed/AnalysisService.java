/*
 * Serves the "analysis" socket service. Each accepted client gets a Connection, which starts a
 * daemon thread that reads UTF-8 lines and answers each one with the file's checksum from the
 * shared ChecksumCache, or with "error" and the exception message. When input ends, the thread
 * reports to connectionClosed. close shuts the socket, which also ends a blocking read, and
 * awaitTermination joins the reader thread.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * The command server's "analysis" service: a client sends the path of a file per line and gets
 * back a line with the file's checksum, or "error" and the reason.
 */
public class AnalysisService extends SocketServer
{
    public AnalysisService(final ChecksumCache checksums)
    {
        super("analysis", "analysis");
        this.checksums = checksums;
    }

    @Override
    protected ClientConnection createConnection(final Socket clientSocket) throws IOException
    {
        return new Connection(clientSocket);
    }

    /** The answer to one request line. */
    String answer(final String path)
    {
        try
        {
            return checksums.getChecksum(new File(path));
        }
        catch (IOException e)
        {
            return "error " + e.getMessage();
        }
    }

    private final class Connection implements ClientConnection
    {
        private final Socket socket;
        private final Thread reader;

        Connection(final Socket socket) throws IOException
        {
            this.socket = socket;
            final BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            final Writer out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
            reader = new Thread(() -> serve(in, out), getThreadName());
            // A daemon thread, so an open client connection does not keep the JVM running.
            reader.setDaemon(true);
            reader.start();
        }

        private void serve(final BufferedReader in, final Writer out)
        {
            try
            {
                for (String line = in.readLine(); line != null; line = in.readLine())
                {
                    out.write(answer(line) + "\n");
                    // Each answer is flushed on its own, so the client receives it before it sends
                    // the next path.
                    out.flush();
                }
            }
            catch (IOException e)
            {
                // A broken connection ends like a closed one.
            }
            // Reached after end of input and after a read or write error alike, so the server
            // hears about every finished connection.
            connectionClosed(this);
        }

        @Override
        public void close()
        {
            try
            {
                socket.close();
            }
            catch (IOException e)
            {
            }
        }

        @Override
        public void awaitTermination()
        {
            try
            {
                // Waits for serve to return; call close first, or this blocks until the client
                // hangs up.
                reader.join();
            }
            catch (InterruptedException e)
            {
            }
        }
    }

    private final ChecksumCache checksums;
}
