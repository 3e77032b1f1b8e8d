package unnamed;

/**
 * Who issued a timed operation of the document.
 */
public interface OperationOrigin
{
}
