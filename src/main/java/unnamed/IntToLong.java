/*
 * Models the widening of one int operand to long as a unary expression node. It keeps only the
 * operand held by UnaryExpression, and it leaves the conversion and any other processing to the
 * visitor handed to accept.
 */
package unnamed;

import com.drarovan.ramona.expression.Expression;
import com.drarovan.ramona.expression.ExpressionVisitor;
import com.drarovan.ramona.expression.UnaryExpression;
import com.drarovan.ramona.expression.eval.BadTypeCastException;
import com.drarovan.ramona.expression.eval.ExpectedNumericValueInUnarayMinusException;
import com.drarovan.ramona.expression.eval.IndexedMemberAccessOutOfRangeException;
import com.drarovan.ramona.expression.eval.MemberAccessOnNullObjectException;
import com.drarovan.ramona.expression.eval.RuntimeSemanticException;
import com.drarovan.ramona.expression.eval.ValueCannotBeChangedException;

/**
 * Converts an int value to long.
 */
public class IntToLong extends UnaryExpression
{
    /**
     * The operand is stored by the superclass as given, with no type check here.
     */
    public IntToLong(final Expression operand)
    {
        super(operand);
    }

    @Override
    public Object accept(final ExpressionVisitor visitor)
        throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        // Calls the visitor's overload for this node type, so its result or thrown exception
        // passes straight back.
        return visitor.visit(this);
    }
}
