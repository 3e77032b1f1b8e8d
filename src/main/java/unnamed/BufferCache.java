package unnamed;

/**
 * The cache of sample buffers for the analysis: audio is read and kept in blocks of blockSize
 * frames. A block not used for expiryMillis goes; the sweep runs every sweepMillis and the least
 * recently used blocks go first once the memory limit is passed (as in ObjectCache).
 */
public class BufferCache extends ObjectCache
{
    public BufferCache(final long expiryMillis, final int blockSize, final long blockExpiryMillis,
            final long sweepMillis, final MemoryLimit limit)
    {
        // The base expiry is the shorter of the two: 60000 and 30000 give 30000.
        super(Math.min(expiryMillis, blockExpiryMillis), sweepMillis, limit);
        this.blockSize = blockSize;
    }

    public int getBlockSize()
    {
        return blockSize;
    }

    private final int blockSize;
}
