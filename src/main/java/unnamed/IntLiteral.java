/*
 * An integer constant in the expression tree. It keeps a 64-bit value with an int type, prints the
 * value in decimal, and on evaluation asks the code generator for a constant of that value and
 * type.
 */
package unnamed;

import com.drarovan.base.io.IndentingWriter;

public class IntLiteral extends Literal
{
    private final IntType type;
    private final long value;

    /**
     * A literal without a type; it takes the type of the operand it meets.
     */
    IntLiteral(long value)
    {
        this(UntypedIntType.getInstance(), value);
    }

    IntLiteral(IntType type, long value)
    {
        this.type = type;
        this.value = value;
    }

    Type getType()
    {
        return type;
    }

    public long getValue()
    {
        return value;
    }

    public void print(IndentingWriter writer)
    {
        writer.write(Long.toString(value));
    }

    public Operand evaluate(CodeGen codeGen)
    {
        // The operand is stored in the inherited result field as well as returned, so each
        // evaluation replaces the earlier one.
        result = codeGen.constant(value, type);
        return result;
    }

    public IntLiteral copy()
    {
        // The copy shares the same type object and carries over info and name, so it prints and
        // evaluates like the original.
        IntLiteral copy = new IntLiteral(type, value);
        copy.setInfo(getInfo());
        copy.setName(getName());
        return copy;
    }

    public Literal copyLiteral()
    {
        return copy();
    }
}
