/*
 * A less-than comparison of two expressions: it prints as an infix "<", holds when the compared
 * result is negative, and answers false to allowsBoolean.
 */
package unnamed;

import com.drarovan.base.io.IndentingWriter;

public class LessThan extends Comparison
{
    public LessThan(Expression left, Expression right)
    {
        super(left, right, "slt", "ult", "olt");
    }

    public void print(IndentingWriter writer)
    {
        writeInfix(writer, "<");
    }

    public boolean allowsBoolean()
    {
        return false;
    }

    boolean test(int comparison)
    {
        // True only for a negative result: -3 gives true, 0 or 2 give false.
        return comparison < 0;
    }

    public BinaryOperation copy()
    {
        // Operands go through copyExpression rather than being reused, and setInfo carries the
        // info over.
        LessThan copy = new LessThan(left.copyExpression(), right.copyExpression());
        copy.setInfo(getInfo());
        return copy;
    }
}
