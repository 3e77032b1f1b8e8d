/*
 * Base for one-operand expressions: resolving runs the base resolve first, then resolves the
 * operand in this expression's scope, and the result type is the operand's.
 */
package unnamed;

/**
 * An operation on one operand.
 */
public abstract class UnaryOperation extends Expression
{
    protected Expression operand;

    UnaryOperation(Expression operand)
    {
        assert operand != null;
        this.operand = operand;
    }

    public void resolve(Scope parent) throws ScopeException, SymbolException
    {
        super.resolve(parent);
        operand.resolve(scope);
    }

    Type getType()
    {
        return operand.getType();
    }

    public abstract UnaryOperation copyUnaryOperation();
}
