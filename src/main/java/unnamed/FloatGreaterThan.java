/*
 * Expression-tree node for `>` between two float operands. The constructor hands both operands to
 * BinaryExpression, and accept dispatches to the visitor's overload for this class and returns
 * whatever that visitor produces.
 */
package unnamed;

import com.drarovan.ramona.expression.BinaryExpression;
import com.drarovan.ramona.expression.Expression;
import com.drarovan.ramona.expression.ExpressionVisitor;
import com.drarovan.ramona.expression.eval.BadTypeCastException;
import com.drarovan.ramona.expression.eval.ExpectedNumericValueInUnarayMinusException;
import com.drarovan.ramona.expression.eval.IndexedMemberAccessOutOfRangeException;
import com.drarovan.ramona.expression.eval.MemberAccessOnNullObjectException;
import com.drarovan.ramona.expression.eval.RuntimeSemanticException;
import com.drarovan.ramona.expression.eval.ValueCannotBeChangedException;

/**
 * `>` on two float operands.
 */
public class FloatGreaterThan extends BinaryExpression
{
    public FloatGreaterThan(final Expression left, final Expression right)
    {
        super(left, right);
    }

    @Override
    public Object accept(final ExpressionVisitor visitor)
        throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        // The overload is chosen at compile time from the static type FloatGreaterThan, which
        // routes this node to the visitor's FloatGreaterThan case; the declared exceptions pass
        // straight through.
        return visitor.visit(this);
    }
}
