package unnamed;

public class TypeMismatchException extends CheckException
{
    /**
     * The expression cannot be given the expected type.
     */
    TypeMismatchException(Expression expression, Type expected)
    {
        // The expression's type is read here, so it must already be known when this is thrown.
        super(expression, "type mismatch: " + expression.getType() + " cannot be converted to " + expected);
    }

    /**
     * The operands of the operation do not agree.
     */
    TypeMismatchException(BinaryOperation operation)
    {
        // The location text comes from operation.getInfo and may be null.
        this(operation.getLeft().getType(), operation.getRight().getType(), operation.getInfo());
    }

    TypeMismatchException(Type left, Type right, String info)
    {
        // With info the message reads "info: type mismatch: L and R"; without it, it starts at
        // "type mismatch".
        super((info != null ? info + ": " : "") + "type mismatch: " + left + " and " + right);
    }
}
