/*
 * Literal constants: the constant and expression copies both come from copyLiteral, which
 * subclasses supply.
 */
package unnamed;

public abstract class Literal extends Constant
{
    public abstract Literal copyLiteral();

    public Constant copyConstant()
    {
        return copyLiteral();
    }

    public Expression copyExpression()
    {
        return copyLiteral();
    }
}
