package unnamed;

/**
 * Supplies the transport a header shows.
 */
public interface TransportSource
{
}
