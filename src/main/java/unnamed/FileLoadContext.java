package unnamed;

/**
 * What a file loader is given about the load it takes part in (FileModelAdapter).
 */
public interface FileLoadContext
{
}
