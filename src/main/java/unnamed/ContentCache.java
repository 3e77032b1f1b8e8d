package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import com.drarovan.flt.document.file.DocumentFile;

/**
 * The in-memory cache of document files the program reads again and again (the built-in devices):
 * add() reads a file's bytes once; get() gives them back while the file is unchanged on disk.
 * init() sets up the one cache at start, with the program's cache folder and its type container.
 */
public final class ContentCache
{
    public static synchronized void init(final File cacheDir, final ContainerType container)
    {
        // A later init replaces the cache, and entries added to the earlier one are dropped.
        instance = new ContentCache(cacheDir, container);
    }

    public static synchronized ContentCache getInstance()
    {
        // This is only asserted. With assertions off, it returns null before init.
        assert instance != null : "ContentCache.init() has not run";
        return instance;
    }

    private ContentCache(final File cacheDir, final ContainerType container)
    {
        this.cacheDir = cacheDir;
        this.container = container;
    }

    public File getCacheDir()
    {
        return cacheDir;
    }

    public ContainerType getContainer()
    {
        return container;
    }

    public synchronized void add(final DocumentFile documentFile)
    {
        // Keys are absolute, so a relative path and the same path made absolute find one entry.
        final File file = documentFile.getFile().getAbsoluteFile();
        try
        {
            // The file's timestamp is stored with its bytes so that get() can tell when the file
            // changes. A failed read leaves any earlier entry for the file in place.
            entries.put(file, new Entry(file.lastModified(), Files.readAllBytes(file.toPath())));
        }
        catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
    }

    /** The cached bytes of a file, null when it was not added or has changed since. */
    public synchronized byte[] get(final File file)
    {
        final File key = file.getAbsoluteFile();
        final Entry entry = entries.get(key);
        // A changed timestamp, e.g. after an edit or a deletion, makes the entry count as missing.
        // The entry itself is not removed.
        if (entry == null || entry.lastModified != key.lastModified())
            return null;
        // A copy is handed out, so callers cannot change the cached bytes.
        return entry.bytes.clone();
    }

    private static final class Entry
    {
        Entry(final long lastModified, final byte[] bytes)
        {
            this.lastModified = lastModified;
            this.bytes = bytes;
        }

        final long lastModified;
        final byte[] bytes;
    }

    private static ContentCache instance;
    private final File cacheDir;
    private final ContainerType container;
    private final Map<File, Entry> entries = new HashMap<>();
}
