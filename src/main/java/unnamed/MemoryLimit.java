package unnamed;

/** The most memory, in bytes, a cache may hold before it drops its oldest entries. */
public final class MemoryLimit
{
    public MemoryLimit(final long bytes)
    {
        // Checked only with assertions enabled; otherwise zero or a negative value is kept.
        assert bytes > 0;
        this.bytes = bytes;
    }

    public long getBytes()
    {
        return bytes;
    }

    private final long bytes;
}
