package unnamed;

import com.drarovan.base.io.IndentingWriter;

/**
 * Bitwise and of integers or bools.
 */
public class BitAnd extends BinaryOperation
{
    public BitAnd(Expression left, Expression right)
    {
        super(left, right);
    }

    public void print(IndentingWriter writer)
    {
        writeInfix(writer, "&");
    }

    public boolean allowsFloat()
    {
        return false;
    }

    public long foldLong(long leftValue, long rightValue)
    {
        return leftValue & rightValue;
    }

    public boolean foldBoolean(boolean leftValue, boolean rightValue)
    {
        return leftValue & rightValue;
    }

    public Operand generateSigned(CodeGen codeGen, Operand left, Operand right)
    {
        return codeGen.emitBinary("and", left, right);
    }

    public Operand generateUnsigned(CodeGen codeGen, Operand left, Operand right)
    {
        return codeGen.emitBinary("and", left, right);
    }

    public Operand generateBoolean(CodeGen codeGen, Operand left, Operand right)
    {
        return codeGen.emitBinary("and", left, right);
    }

    public BinaryOperation copy()
    {
        BitAnd copy = new BitAnd(left.copyExpression(), right.copyExpression());
        copy.setInfo(getInfo());
        return copy;
    }
}
