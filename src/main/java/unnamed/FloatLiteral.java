/*
 * Holds a floating-point constant of an expression tree together with its FloatType. Printing
 * writes the value with Double.toString, and evaluate asks the code generator for a constant of
 * that value and type, keeping the operand in result.
 */
package unnamed;

import com.drarovan.base.io.IndentingWriter;

public class FloatLiteral extends Literal
{
    private final FloatType type;
    final double value;

    /**
     * A literal without a type; it takes the type of the operand it meets.
     */
    FloatLiteral(double value)
    {
        this(UntypedFloatType.getInstance(), value);
    }

    FloatLiteral(FloatType type, double value)
    {
        this.type = type;
        this.value = value;
    }

    Type getType()
    {
        return type;
    }

    public double getValue()
    {
        return value;
    }

    public void print(IndentingWriter writer)
    {
        writer.write(Double.toString(value));
    }

    public Operand evaluate(CodeGen codeGen)
    {
        result = codeGen.constant(value, type);
        return result;
    }

    public FloatLiteral copy()
    {
        // The copy shares the same type object and takes over the value, info and name; result is
        // not carried over.
        FloatLiteral copy = new FloatLiteral(type, value);
        copy.setInfo(getInfo());
        copy.setName(getName());
        return copy;
    }

    public Literal copyLiteral()
    {
        return copy();
    }
}
