package unnamed;

/**
 * The load a device's entries are read in (a document being opened).
 */
public class LoadContext
{
}
