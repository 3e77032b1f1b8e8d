package unnamed;

/**
 * The model of a loaded file; the factory makes each one fresh and empty.
 */
public class FileModel implements Model
{
}
