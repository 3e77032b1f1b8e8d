/*
 * Syntax node for a double constant: the value is fixed at construction, returned by getValue, and
 * the node hands itself to the visitor on accept.
 */
package com.drarovan.ramona.expression;

import com.drarovan.ramona.expression.eval.BadTypeCastException;
import com.drarovan.ramona.expression.eval.ExpectedNumericValueInUnarayMinusException;
import com.drarovan.ramona.expression.eval.IndexedMemberAccessOutOfRangeException;
import com.drarovan.ramona.expression.eval.MemberAccessOnNullObjectException;
import com.drarovan.ramona.expression.eval.RuntimeSemanticException;
import com.drarovan.ramona.expression.eval.ValueCannotBeChangedException;

/**
 * A double literal (a number with a point or an exponent, or suffix d).
 */
public class DoubleLiteral extends Expression
{
    /**
     * A primitive double, so the node can hold NaN or infinities but never null; whatever text
     * form the literal had is gone by this point.
     */
    private final double value;

    public DoubleLiteral(final double value)
    {
        this.value = value;
    }

    public double getValue()
    {
        return this.value;
    }

    @Override
    public Object accept(final ExpressionVisitor visitor)
        throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        return visitor.visit(this);
    }
}
