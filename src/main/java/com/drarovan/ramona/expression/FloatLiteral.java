/*
 * Wraps one float constant in an immutable tree node and passes it to a visitor through double
 * dispatch, so each visitor decides what the value means.
 */
package com.drarovan.ramona.expression;

import com.drarovan.ramona.expression.eval.BadTypeCastException;
import com.drarovan.ramona.expression.eval.ExpectedNumericValueInUnarayMinusException;
import com.drarovan.ramona.expression.eval.IndexedMemberAccessOutOfRangeException;
import com.drarovan.ramona.expression.eval.MemberAccessOnNullObjectException;
import com.drarovan.ramona.expression.eval.RuntimeSemanticException;
import com.drarovan.ramona.expression.eval.ValueCannotBeChangedException;

/**
 * A float literal (suffix f).
 */
public class FloatLiteral extends Expression
{
    /**
     * Set once in the constructor and never changed, since there is no setter.
     */
    private final float value;

    public FloatLiteral(final float value)
    {
        this.value = value;
    }

    public float getValue()
    {
        return this.value;
    }

    @Override
    public Object accept(final ExpressionVisitor visitor)
        throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        // Overload resolution on the static type FloatLiteral picks the visitor's matching visit
        // method; any of the six declared exceptions it throws reaches the caller unchanged.
        return visitor.visit(this);
    }
}
