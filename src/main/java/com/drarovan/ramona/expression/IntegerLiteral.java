/*
 * Wraps one int constant in an immutable tree node and passes it to a visitor through accept.
 */
package com.drarovan.ramona.expression;

import com.drarovan.ramona.expression.eval.BadTypeCastException;
import com.drarovan.ramona.expression.eval.ExpectedNumericValueInUnarayMinusException;
import com.drarovan.ramona.expression.eval.IndexedMemberAccessOutOfRangeException;
import com.drarovan.ramona.expression.eval.MemberAccessOnNullObjectException;
import com.drarovan.ramona.expression.eval.RuntimeSemanticException;
import com.drarovan.ramona.expression.eval.ValueCannotBeChangedException;

/**
 * An int literal.
 */
public class IntegerLiteral extends Expression
{
    /**
     * A primitive int, so it holds only the 32-bit signed range; LongLiteral stores a long
     * instead.
     */
    private final int value;

    public IntegerLiteral(final int value)
    {
        this.value = value;
    }

    public int getValue()
    {
        return this.value;
    }

    @Override
    public Object accept(final ExpressionVisitor visitor)
        throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        // Overload resolution on IntegerLiteral chooses the visitor's int-literal method, keeping
        // ints apart from long and float literals.
        return visitor.visit(this);
    }
}
