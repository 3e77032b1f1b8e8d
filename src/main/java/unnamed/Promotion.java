package unnamed;

/**
 * Integer promotion: an integer operand narrower than 32 bits is widened to a 32-bit integer of the
 * same signedness before it takes part in an operation.
 */
public class Promotion
{
    private Promotion()
    {
    }

    static Expression promote(Expression e) throws CheckException
    {
        Type t = e.getType();
        if (!(t instanceof IntType) || t instanceof UntypedIntType || ((IntType) t).getBitWidth() >= 32)
            return e;
        Cast cast = new Cast(e, new IntType(32, ((IntType) t).isSigned()));
        cast.check();
        return cast;
    }
}
