/*
 * The logical-and operator of the expression tree. allowsInteger and allowsFloat both refuse, so
 * only bool operands reach foldBoolean and generateBoolean.
 */
package unnamed;

import com.drarovan.base.io.IndentingWriter;

/**
 * Logical and of two bools; both operands are evaluated.
 */
public class And extends BinaryOperation
{
    public And(Expression left, Expression right)
    {
        super(left, right);
    }

    public void print(IndentingWriter writer)
    {
        writeInfix(writer, "&&");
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
        // Both constants are already values, so && only combines them, e.g. true and false fold to
        // false.
        return leftValue && rightValue;
    }

    public Operand generateBoolean(CodeGen codeGen, Operand left, Operand right)
    {
        return codeGen.emitBinary("and", left, right);
    }

    public BinaryOperation copy()
    {
        And copy = new And(left.copyExpression(), right.copyExpression());
        copy.setInfo(getInfo());
        return copy;
    }
}
