/*
 * A logical-or node of an expression tree: it prints as an infix ||, accepts neither integer nor
 * float operands, folds two constant bools, and emits an IR "or" on two operands that are already
 * generated.
 */
package unnamed;

import com.drarovan.base.io.IndentingWriter;

/**
 * Logical or of two bools; both operands are evaluated.
 */
public class Or extends BinaryOperation
{
    public Or(Expression left, Expression right)
    {
        super(left, right);
    }

    public void print(IndentingWriter writer)
    {
        writeInfix(writer, "||");
    }

    public boolean allowsInteger()
    {
        return false;
    }

    public boolean allowsFloat()
    {
        return false;
    }

    public boolean foldBoolean(boolean leftValue, boolean rightValue)
    {
        return leftValue || rightValue;
    }

    public Operand generateBoolean(CodeGen codeGen, Operand left, Operand right)
    {
        return codeGen.emitBinary("or", left, right);
    }

    public BinaryOperation copy()
    {
        // Builds the copy from copies of both operands and carries over this node's info.
        Or copy = new Or(left.copyExpression(), right.copyExpression());
        copy.setInfo(getInfo());
        return copy;
    }
}
