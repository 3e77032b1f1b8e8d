/*
 * Holds values under keys, each with a caller-given size; entries sit in an access-ordered map
 * whose sizes are summed in totalSize. A background timer calls sweep to drop entries idle too
 * long, and put drops entries from the least recently used end until the total fits the limit. All
 * methods that touch the map are synchronized, so the timer thread and callers share entries and
 * totalSize under the instance lock. close stops the timer and empties the cache.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * A cache of analysis objects. An entry not used for expiryMillis is dropped by a sweep that runs
 * every sweepMillis; when the entries' sizes pass the memory limit the least recently used go first.
 */
public class ObjectCache implements TimedCache
{
    public ObjectCache(final long expiryMillis, final long sweepMillis, final MemoryLimit limit)
    {
        this.expiryMillis = expiryMillis;
        this.limit = limit;
        // A daemon timer, so the sweep thread does not keep the JVM running.
        this.timer = new Timer("Object cache", true);
        timer.schedule(new TimerTask()
        {
            @Override
            public void run()
            {
                sweep(System.currentTimeMillis());
            }
        }, sweepMillis, sweepMillis);
    }

    public synchronized Object get(final Object key)
    {
        final Entry entry = entries.get(key);
        if (entry == null)
            return null;
        // Reading through the access-ordered map has already moved the entry to the newest end;
        // the stamp also restarts its expiry.
        entry.lastUse = System.currentTimeMillis();
        return entry.value;
    }

    public synchronized void put(final Object key, final Object value, final long size)
    {
        // Removing first subtracts the replaced entry's size and makes the new entry the newest.
        final Entry old = entries.remove(key);
        if (old != null)
            totalSize -= old.size;
        final Entry entry = new Entry(value, size);
        entry.lastUse = System.currentTimeMillis();
        entries.put(key, entry);
        totalSize += size;
        // Evicts oldest first and stops at the new entry, so it survives even when it alone
        // exceeds the limit; e.g. limit 100, A 40 and B 40 held, put C 50 gives 130, removing A
        // leaves 90.
        for (Iterator<Entry> it = entries.values().iterator(); totalSize > limit.getBytes() && it.hasNext();)
        {
            final Entry eldest = it.next();
            if (eldest == entry)
                break;
            totalSize -= eldest.size;
            it.remove();
        }
    }

    synchronized void sweep(final long now)
    {
        for (Iterator<Entry> it = entries.values().iterator(); it.hasNext();)
        {
            final Entry entry = it.next();
            // The test is inclusive: an entry idle exactly expiryMillis is dropped.
            if (now - entry.lastUse >= expiryMillis)
            {
                totalSize -= entry.size;
                it.remove();
            }
        }
    }

    @Override
    public synchronized void close()
    {
        timer.cancel();
        entries.clear();
        totalSize = 0;
    }

    private static final class Entry
    {
        Entry(final Object value, final long size)
        {
            this.value = value;
            this.size = size;
        }

        final Object value;
        final long size;
        long lastUse;
    }

    private final long expiryMillis;
    private final MemoryLimit limit;
    private final Timer timer;
    /** In access order, so the first entry is the least recently used. */
    private final Map<Object, Entry> entries = new LinkedHashMap<>(16, 0.75f, true);
    /**
     * Always the sum of sizes of the entries in the map.
     */
    private long totalSize;
}
