/*
 * Models a conditional expression through the compiler's phases: resolve binds the three operands,
 * check requires a boolean condition and makes the two branches agree on one type by casting one
 * of them, simplifyExpression folds a literal condition into the chosen branch, print writes
 * parenthesized source text, and evaluate emits one IR select over three operands computed
 * beforehand.
 */
package unnamed;

import com.drarovan.base.io.IndentingWriter;

/**
 * condition ? a : b; both values are computed and one is selected.
 */
public class Ternary extends Expression
{
    private Expression condition;
    private Expression ifTrue;
    private Expression ifFalse;

    public Ternary(Expression condition, Expression ifTrue, Expression ifFalse)
    {
        this.condition = condition;
        this.ifTrue = ifTrue;
        this.ifFalse = ifFalse;
    }

    public void resolve(Scope parent) throws ScopeException, SymbolException
    {
        super.resolve(parent);
        // Operands resolve in this node's scope, after super.resolve(parent) has run.
        condition.resolve(scope);
        ifTrue.resolve(scope);
        ifFalse.resolve(scope);
    }

    /**
     * After check has passed, both branches share one type, so the true branch's type stands for
     * the whole expression.
     */
    Type getType()
    {
        return ifTrue.getType();
    }

    /**
     * An untyped value takes the other value's type.
     */
    public void check() throws CheckException
    {
        condition.check();
        if (!(condition.getType() instanceof BoolType))
            throw new TypeMismatchException(condition, BoolType.getInstance());
        ifTrue.check();
        ifFalse.check();
        Type a = ifTrue.getType();
        Type b = ifFalse.getType();
        // Equal types need no cast; otherwise the branch whose type the other accepts stays, the
        // other is cast to it, and if neither accepts the other the false branch is reported
        // against the true branch's type.
        if (a.equals(b))
            return;
        if (a.isAssignableFrom(b))
            ifFalse = new Cast(ifFalse, a).simplifyExpression();
        else if (b.isAssignableFrom(a))
            ifTrue = new Cast(ifTrue, b).simplifyExpression();
        else
            throw new TypeMismatchException(ifFalse, a);
    }

    public Expression simplifyExpression()
    {
        // Operands are simplified first, so a condition that only becomes a literal after
        // simplifying is still folded.
        condition = condition.simplifyExpression();
        ifTrue = ifTrue.simplifyExpression();
        ifFalse = ifFalse.simplifyExpression();
        // A literal true yields the simplified ifTrue and drops the other branch entirely.
        if (condition instanceof BoolLiteral)
            return ((BoolLiteral) condition).getValue() ? ifTrue : ifFalse;
        return this;
    }

    public void print(IndentingWriter writer)
    {
        writer.write("(");
        condition.print(writer);
        writer.write(") ? (");
        ifTrue.print(writer);
        writer.write(") : (");
        ifFalse.print(writer);
        writer.write(")");
    }

    public Operand evaluate(CodeGen codeGen)
    {
        // Every operand is generated before the select, so both branches' code runs whatever the
        // condition is.
        condition.generate(codeGen);
        ifTrue.generate(codeGen);
        ifFalse.generate(codeGen);
        // The select is typed by getType and stored in result as well as returned.
        result = codeGen.emit(getType().getIrName(), "select " + condition.getResult() + ", " + ifTrue.getResult() + ", "
                + ifFalse.getResult());
        return result;
    }

    public Expression copyExpression()
    {
        Ternary copy = new Ternary(condition.copyExpression(), ifTrue.copyExpression(), ifFalse.copyExpression());
        copy.setInfo(getInfo());
        return copy;
    }
}
