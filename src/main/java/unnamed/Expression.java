package unnamed;

/**
 * An expression; its type is known after check, and generate leaves its value in result.
 */
public abstract class Expression extends Statement
{
    protected Operand result;

    abstract Type getType();

    public abstract Operand evaluate(CodeGen codeGen);

    /**
     * The storage the expression names, for expressions that can be assigned to.
     */
    public Operand evaluateAddress(CodeGen codeGen)
    {
        // The default for expressions that cannot be assigned to; assignable expressions override
        // it.
        throw new IllegalStateException("cannot assign to " + this);
    }

    public void generate(CodeGen codeGen)
    {
        // result holds the operand from the latest generate.
        result = evaluate(codeGen);
    }

    public Operand getResult()
    {
        return result;
    }

    public Expression simplifyExpression()
    {
        return this;
    }

    public Statement simplify()
    {
        // An expression is a statement, so its simplified form can be returned directly.
        return simplifyExpression();
    }

    public abstract Expression copyExpression();

    public Statement copyStatement()
    {
        return copyExpression();
    }
}
