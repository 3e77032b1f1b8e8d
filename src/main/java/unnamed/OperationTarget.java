package unnamed;

/**
 * What a timed operation of the document acts on.
 */
public interface OperationTarget
{
}
