/*
 * A check error naming an operand type and the simple class name of the operation that rejects it.
 */
package unnamed;

public class InvalidOperandException extends CheckException
{
    InvalidOperandException(Node operation, Type operand)
    {
        super(operation, "invalid operand of type " + operand + " for " + operation.getClass().getSimpleName());
    }
}
