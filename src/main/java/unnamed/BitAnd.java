/*
 * Represents bitwise and of two integer expressions for the code generator. It prints as an infix
 * "&" and reports that it accepts neither array nor floating-point operands. When both sides are
 * constants it folds them with foldLong; otherwise it emits an "and" instruction. copy rebuilds
 * the node from copies of its operands.
 */
package unnamed;

import com.drarovan.base.io.IndentingWriter;

/**
 * Bitwise and of scalar integers; bool operands are promoted to integers.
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

    public boolean acceptsArrays()
    {
        return false;
    }

    public boolean allowsFloat()
    {
        return false;
    }

    /**
     * Constant folding works bit by bit, e.g. 12 & 10 gives 8 (1100 & 1010 = 1000).
     */
    public long foldLong(long leftValue, long rightValue)
    {
        return leftValue & rightValue;
    }

    public Operand generateSigned(CodeGen codeGen, Operand left, Operand right)
    {
        return codeGen.emitBinary("and", left, right);
    }

    /**
     * An and produces the same bits whether the operands are read as signed or unsigned, so this
     * emits the same instruction as generateSigned.
     */
    public Operand generateUnsigned(CodeGen codeGen, Operand left, Operand right)
    {
        return codeGen.emitBinary("and", left, right);
    }

    /**
     * Both operand subtrees are copied rather than shared, and the node's info is carried over, so
     * changing the copy leaves the original tree untouched.
     */
    public BinaryOperation copy()
    {
        BitAnd copy = new BitAnd(left.copyExpression(), right.copyExpression());
        copy.setInfo(getInfo());
        return copy;
    }
}
