/*
 * Wraps one expression so it can stand as a statement. Resolve builds the statement's own scope
 * before the expression resolves in it, generate records the source position before emitting the
 * expression's code, and a copy keeps the statement's info.
 */
package unnamed;

import com.drarovan.base.io.IndentingWriter;

/**
 * An expression computed for its effect; its value is dropped.
 */
public class ExprStatement extends Statement
{
    private Expression expression;

    public ExprStatement(Expression expression)
    {
        this.expression = expression;
    }

    public void resolve(Scope parent) throws ScopeException, SymbolException
    {
        super.resolve(parent);
        expression.resolve(scope);
    }

    public void check() throws CheckException
    {
        expression.check();
    }

    public Statement simplify()
    {
        // Simplifying may return a different expression object, so the field is replaced instead
        // of kept.
        expression = expression.simplifyExpression();
        return this;
    }

    public void print(IndentingWriter writer)
    {
        expression.print(writer);
        writer.writeLine(";");
    }

    public void generate(CodeGen codeGen)
    {
        codeGen.setSource(getSource());
        expression.generate(codeGen);
    }

    public Statement copyStatement()
    {
        ExprStatement copy = new ExprStatement(expression.copyExpression());
        copy.setInfo(getInfo());
        return copy;
    }
}
