/*
 * A constant true or false. Its type is always the bool singleton, it prints as "true" or "false",
 * and evaluation asks the code generator for a constant. Copies keep the value and the node info.
 */
package unnamed;

import com.drarovan.base.io.IndentingWriter;

public class BoolLiteral extends Literal
{
    BoolLiteral(boolean value)
    {
        this.value = value;
    }

    Type getType()
    {
        return BoolType.getInstance();
    }

    public void print(IndentingWriter writer)
    {
        writer.write(value ? "true" : "false");
    }

    /**
     * Nothing to check, because the type is fixed to bool.
     */
    public void check()
    {
    }

    public Operand evaluate(CodeGen codeGen)
    {
        result = codeGen.constant(value);
        return result;
    }

    public boolean getValue()
    {
        return value;
    }

    public BoolLiteral copy()
    {
        BoolLiteral copy = new BoolLiteral(value);
        copy.setInfo(getInfo());
        return copy;
    }

    public Literal copyLiteral()
    {
        return copy();
    }

    public Constant copyConstant()
    {
        return copy();
    }

    public Expression copyExpression()
    {
        return copy();
    }

    public Statement copyStatement()
    {
        return copy();
    }

    public Node copyNode()
    {
        return copy();
    }

    public Object clone()
    {
        return copy();
    }

    /**
     * Read directly by BinaryOperation folding and by LogicalNot.
     */
    final boolean value;
}
