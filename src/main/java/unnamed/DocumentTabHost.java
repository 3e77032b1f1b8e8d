package unnamed;

/**
 * The document tabs and the per-document I/O options.
 */
public interface DocumentTabHost
{
    boolean isOptionEnabled(int option);

    boolean isOptionSet(int option);
}
