package unnamed;

import com.drarovan.flt.app.Application;
import com.drarovan.flt.document.file.DocumentFile;
import com.drarovan.flt.library.metadata.master.MasterMetadata;
import com.drarovan.flt.library.metadata.reader.exception.CouldNotReadMetadataException;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BiConsumer;

/**
 * Loads documents' metadata off the event thread: load reads at once (on a background thread),
 * loadAsync on one of the loader's threads and hands the result, or the failure, to the callback
 * on the event thread.
 */
public class MetadataLoader
{
    public MetadataLoader(final Application application, final int threadCount)
    {
        this.application = application;
        // Daemon threads, so pending loads do not keep the JVM alive at exit. A thread count below
        // 1 makes newFixedThreadPool throw.
        this.executor = Executors.newFixedThreadPool(threadCount, task -> {
            final Thread thread = new Thread(task, "Metadata loader");
            thread.setDaemon(true);
            return thread;
        });
    }

    /** Starts the loader's threads ahead of the first load. */
    public void activate()
    {
        ((ThreadPoolExecutor) executor).prestartAllCoreThreads();
    }

    /**
     * Reads on the caller's thread and blocks it; a reader failure comes out as an IOException
     * with that failure as its cause.
     */
    public MasterMetadata load(final DocumentFile file) throws IOException
    {
        try
        {
            return MetadataReaderRegistry.getInstance().read(file);
        }
        catch (CouldNotReadMetadataException e)
        {
            throw new IOException(e);
        }
    }

    public void loadAsync(final DocumentFile file, final BiConsumer<MasterMetadata, IOException> callback)
    {
        // Only IOException is caught here: any other exception ends the task and the callback is
        // not called.
        executor.execute(() -> {
            MasterMetadata metadata = null;
            IOException failure = null;
            try
            {
                metadata = load(file);
            }
            catch (IOException e)
            {
                failure = e;
            }
            // Copied to finals so the lambda can capture them; result is null whenever error is
            // set.
            final MasterMetadata result = metadata;
            final IOException error = failure;
            application.invokeLater(() -> callback.accept(result, error));
        });
    }

    private final Application application;
    private final ExecutorService executor;
}
