package unnamed;

/** A cache whose entries expire after a time; the analysis caches of the application. */
public interface TimedCache
{
    /** Drops every entry and stops the expiry timer. */
    void close();
}
