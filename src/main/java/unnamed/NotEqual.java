/*
 * An inequality comparison node that prints as an infix "!=" and counts any nonzero comparison
 * result as true.
 */
package unnamed;

import com.drarovan.base.io.IndentingWriter;

public class NotEqual extends Comparison
{
    public NotEqual(Expression left, Expression right)
    {
        super(left, right, "ne", "ne", "une");
    }

    public void print(IndentingWriter writer)
    {
        writeInfix(writer, "!=");
    }

    /**
     * For example, comparison results of -1 or 1 give true, and 0 gives false.
     */
    boolean test(int comparison)
    {
        return comparison != 0;
    }

    public BinaryOperation copy()
    {
        // The copy gets fresh copies of both operands and the same source info.
        NotEqual copy = new NotEqual(left.copyExpression(), right.copyExpression());
        copy.setInfo(getInfo());
        return copy;
    }
}
