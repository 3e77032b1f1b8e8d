/*
 * Joins two operands for a logical and; both live in BinaryExpression. Short-circuiting can only
 * be done by the visitor, since the node holds the right operand unevaluated.
 */
package com.drarovan.ramona.expression;

import com.drarovan.ramona.expression.eval.BadTypeCastException;
import com.drarovan.ramona.expression.eval.ExpectedNumericValueInUnarayMinusException;
import com.drarovan.ramona.expression.eval.IndexedMemberAccessOutOfRangeException;
import com.drarovan.ramona.expression.eval.MemberAccessOnNullObjectException;
import com.drarovan.ramona.expression.eval.RuntimeSemanticException;
import com.drarovan.ramona.expression.eval.ValueCannotBeChangedException;

/**
 * `left && right`, short-circuit.
 */
public class LogicalAnd extends BinaryExpression
{
    public LogicalAnd(final Expression left, final Expression right)
    {
        // Both operands go to the base class unchanged; nothing here checks that they are boolean.
        super(left, right);
    }

    @Override
    public Object accept(final ExpressionVisitor visitor)
        throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        // Dispatching the node rather than evaluated values is what lets the visitor skip the
        // right operand.
        return visitor.visit(this);
    }
}
