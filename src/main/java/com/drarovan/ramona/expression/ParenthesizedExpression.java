/*
 * Keeps parentheses as their own node around one operand, so the tree still shows the grouping
 * written in the source.
 */
package com.drarovan.ramona.expression;

import com.drarovan.ramona.expression.eval.BadTypeCastException;
import com.drarovan.ramona.expression.eval.ExpectedNumericValueInUnarayMinusException;
import com.drarovan.ramona.expression.eval.IndexedMemberAccessOutOfRangeException;
import com.drarovan.ramona.expression.eval.MemberAccessOnNullObjectException;
import com.drarovan.ramona.expression.eval.RuntimeSemanticException;
import com.drarovan.ramona.expression.eval.ValueCannotBeChangedException;

/**
 * `(operand)`.
 */
public class ParenthesizedExpression extends UnaryExpression
{
    public ParenthesizedExpression(final Expression operand)
    {
        // The operand goes to UnaryExpression unchanged; for (a + b) * c it is the a + b node.
        super(operand);
    }

    @Override
    public Object accept(final ExpressionVisitor visitor)
        throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        // Dispatch on ParenthesizedExpression lets a visitor treat the grouping as its own node,
        // distinct from the operand it wraps.
        return visitor.visit(this);
    }
}
