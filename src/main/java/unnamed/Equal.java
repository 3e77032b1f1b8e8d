/*
 * The equality comparison: it is printed as infix ==, it tests true when the compared result is
 * zero, and a copy gets fresh operand copies and the same source position.
 */
package unnamed;

import com.drarovan.base.io.IndentingWriter;

public class Equal extends Comparison
{
    public Equal(Expression left, Expression right)
    {
        super(left, right, "eq", "eq", "oeq");
    }

    public void print(IndentingWriter writer)
    {
        writeInfix(writer, "==");
    }

    boolean test(int comparison)
    {
        return comparison == 0;
    }

    public BinaryOperation copy()
    {
        Equal copy = new Equal(left.copyExpression(), right.copyExpression());
        copy.setInfo(getInfo());
        return copy;
    }
}
