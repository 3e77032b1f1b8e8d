/*
 * Syntax node for a plain assignment: it holds the target and value subtrees and, on accept,
 * passes itself to the visitor, leaving evaluation and the store to it.
 */
package com.drarovan.ramona.expression;

import com.drarovan.ramona.expression.eval.BadTypeCastException;
import com.drarovan.ramona.expression.eval.ExpectedNumericValueInUnarayMinusException;
import com.drarovan.ramona.expression.eval.IndexedMemberAccessOutOfRangeException;
import com.drarovan.ramona.expression.eval.MemberAccessOnNullObjectException;
import com.drarovan.ramona.expression.eval.RuntimeSemanticException;
import com.drarovan.ramona.expression.eval.ValueCannotBeChangedException;

/**
 * `target = value`; the target is a variable, a member or an indexed element.
 */
public class Assignment extends Expression
{
    private final Expression target;
    private final Expression value;

    public Assignment(final Expression target, final Expression value)
    {
        this.target = target;
        this.value = value;
    }

    public Expression getTarget()
    {
        return this.target;
    }

    public Expression getValue()
    {
        return this.value;
    }

    /**
     * Overridden here rather than inherited so that visit(this) binds at compile time to the
     * Assignment overload; the throws list may not go beyond the one on Expression.accept.
     */
    @Override
    public Object accept(final ExpressionVisitor visitor)
        throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        return visitor.visit(this);
    }
}
