package unnamed;

/**
 * A single bool, integer or float value. Literals of any scalar type convert to it.
 */
public abstract class ScalarType extends Type
{
    public abstract int getBitWidth();

    public abstract Constant convert(BoolLiteral literal);

    public abstract Constant convert(IntLiteral literal);

    public abstract Constant convert(FloatLiteral literal);

    /**
     * Converts a literal of any scalar type, or returns null for anything else.
     */
    Constant convertLiteral(Expression e)
    {
        // The checks run in a fixed order and stop at the first match; anything that is not a
        // scalar literal, null included, gives null.
        if (e instanceof BoolLiteral)
            return convert((BoolLiteral) e);
        if (e instanceof IntLiteral)
            return convert((IntLiteral) e);
        if (e instanceof FloatLiteral)
            return convert((FloatLiteral) e);
        return null;
    }
}
