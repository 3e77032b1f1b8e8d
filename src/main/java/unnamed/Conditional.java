/*
 * Multiplies two operands: constant values fold by plain long or double multiplication, and
 * generated code uses "mul" for signed and unsigned integers and "fmul" for floats. Boolean
 * operands are refused and printing writes an infix "*".
 */
package unnamed;

import com.drarovan.base.io.IndentingWriter;

/**
 * The product of two operands; used for stride and byte-offset arithmetic (index times size).
 */
public class Conditional extends BinaryOperation
{
    public Conditional(Expression left, Expression right)
    {
        super(left, right);
    }

    public void print(IndentingWriter writer)
    {
        writeInfix(writer, "*");
    }

    public boolean allowsBoolean()
    {
        // Booleans are not valid operands for a product.
        return false;
    }

    public long foldLong(long leftValue, long rightValue)
    {
        return leftValue * rightValue;
    }

    public double foldDouble(double leftValue, double rightValue)
    {
        return leftValue * rightValue;
    }

    public Operand generateSigned(CodeGen codeGen, Operand left, Operand right)
    {
        return codeGen.emitBinary("mul", left, right);
    }

    public Operand generateUnsigned(CodeGen codeGen, Operand left, Operand right)
    {
        // Uses the same "mul" as the signed case, since the low bits of a two's-complement product
        // do not depend on signedness.
        return codeGen.emitBinary("mul", left, right);
    }

    public Operand generateFloat(CodeGen codeGen, Operand left, Operand right)
    {
        return codeGen.emitBinary("fmul", left, right);
    }

    public BinaryOperation copy()
    {
        Conditional copy = new Conditional(left.copyExpression(), right.copyExpression());
        // The copy takes the original's info along with deep copies of both operands.
        copy.setInfo(getInfo());
        return copy;
    }
}
