/*
 * Wraps one long constant in an immutable tree node and passes it to a visitor through accept.
 */
package com.drarovan.ramona.expression;

import com.drarovan.ramona.expression.eval.BadTypeCastException;
import com.drarovan.ramona.expression.eval.ExpectedNumericValueInUnarayMinusException;
import com.drarovan.ramona.expression.eval.IndexedMemberAccessOutOfRangeException;
import com.drarovan.ramona.expression.eval.MemberAccessOnNullObjectException;
import com.drarovan.ramona.expression.eval.RuntimeSemanticException;
import com.drarovan.ramona.expression.eval.ValueCannotBeChangedException;

/**
 * A long literal (suffix L).
 */
public class LongLiteral extends Expression
{
    /**
     * A primitive long, covering the 64-bit signed range that IntegerLiteral's int cannot hold.
     */
    private final long value;

    public LongLiteral(final long value)
    {
        this.value = value;
    }

    public long getValue()
    {
        return this.value;
    }

    @Override
    public Object accept(final ExpressionVisitor visitor)
        throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        // Overload resolution on LongLiteral keeps long literals apart from int literals in the
        // visitor.
        return visitor.visit(this);
    }
}
