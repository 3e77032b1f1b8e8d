package unnamed;

/**
 * A running replacement of a device by one chosen while browsing.
 */
public interface HotSwapSession
{
}
