package unnamed;

import com.drarovan.base.io.IndentingWriter;

/**
 * One element of a splatted array: the same instance fills every slot, so its value is computed
 * once and reused.
 */
public class CastElement extends Expression
{
    private Expression value;

    CastElement(Cast value)
    {
        this.value = value;
    }

    Type getType()
    {
        return value.getType();
    }

    public void print(IndentingWriter writer)
    {
        value.print(writer);
    }

    public void check() throws CheckException
    {
        value.check();
    }

    /**
     * A literal element folds to the literal; otherwise the shared element stays.
     */
    public Expression simplifyExpression()
    {
        value = value.simplifyExpression();
        // A literal can be repeated in every slot. Anything else stays shared, so it is still
        // computed once.
        return value instanceof Literal ? value : this;
    }

    public Operand evaluate(CodeGen codeGen)
    {
        // The result is set only on first use, so every slot holding this instance reads the same
        // operand.
        if (result == null) {
            value.generate(codeGen);
            result = value.getResult();
        }
        return result;
    }

    public Expression copyExpression()
    {
        CastElement copy = new CastElement(null);
        copy.value = value.copyExpression();
        copy.setInfo(getInfo());
        return copy;
    }
}
