/*
 * The addition operator of the expression tree: it prints as infix "+", accepts integer and float
 * operands but not bools, folds constant operands with Java arithmetic, and emits add or fadd
 * instructions.
 */
package unnamed;

import com.drarovan.base.io.IndentingWriter;

public class Add extends BinaryOperation
{
    public Add(Expression left, Expression right)
    {
        super(left, right);
    }

    public void print(IndentingWriter writer)
    {
        writeInfix(writer, "+");
    }

    public boolean allowsBoolean()
    {
        return false;
    }

    public long foldLong(long leftValue, long rightValue)
    {
        // Folding wraps on overflow as Java long addition does, e.g. Long.MAX_VALUE + 1 folds to
        // Long.MIN_VALUE.
        return leftValue + rightValue;
    }

    public double foldDouble(double leftValue, double rightValue)
    {
        return leftValue + rightValue;
    }

    public Operand generateSigned(CodeGen codeGen, Operand left, Operand right)
    {
        return codeGen.emitBinary("add", left, right);
    }

    /**
     * Uses the same instruction as the signed case because two's-complement addition gives the
     * same bits whether the operands are read as signed or unsigned.
     */
    public Operand generateUnsigned(CodeGen codeGen, Operand left, Operand right)
    {
        return codeGen.emitBinary("add", left, right);
    }

    public Operand generateFloat(CodeGen codeGen, Operand left, Operand right)
    {
        return codeGen.emitBinary("fadd", left, right);
    }

    public BinaryOperation copy()
    {
        Add copy = new Add(left.copyExpression(), right.copyExpression());
        copy.setInfo(getInfo());
        return copy;
    }
}
