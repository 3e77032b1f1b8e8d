package unnamed;

/**
 * Integer promotion: a bool, or an integer narrower than 32 bits, is widened to a 32-bit integer (of
 * the same signedness; bool counts as unsigned) before it takes part in an operation.
 */
public class Promotion
{
    private Promotion()
    {
    }

    static Expression promote(Expression e) throws CheckException
    {
        Type t = e.getType();
        // Left unchanged: non-integer types, untyped integer literals, and integers of 32 bits or
        // wider, e.g. a 64-bit int.
        if (!(t instanceof IntType || t instanceof BoolType) || t instanceof UntypedIntType
                || ((ScalarType) t).getBitWidth() >= 32)
            return e;
        // Signed only for a signed IntType, e.g. signed 8-bit becomes signed 32-bit. Bool and
        // unsigned types become unsigned 32-bit.
        Cast cast = new Cast(e, new IntType(32, t instanceof IntType && ((IntType) t).isSigned()));
        // A CheckException from the cast's check is passed on to the caller.
        cast.check();
        return cast;
    }
}
