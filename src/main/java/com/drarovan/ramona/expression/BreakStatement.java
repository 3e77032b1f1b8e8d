/*
 * Syntax node for break with no fields: the node's class is all it carries, and accept routes it
 * to the visitor's BreakStatement overload.
 */
package com.drarovan.ramona.expression;

import com.drarovan.ramona.expression.eval.BadTypeCastException;
import com.drarovan.ramona.expression.eval.ExpectedNumericValueInUnarayMinusException;
import com.drarovan.ramona.expression.eval.IndexedMemberAccessOutOfRangeException;
import com.drarovan.ramona.expression.eval.MemberAccessOnNullObjectException;
import com.drarovan.ramona.expression.eval.RuntimeSemanticException;
import com.drarovan.ramona.expression.eval.ValueCannotBeChangedException;

/**
 * `break`: leaves the innermost loop.
 */
public class BreakStatement extends Expression
{
    /**
     * Takes no arguments; all instances are alike, since the node carries no label or value.
     */
    public BreakStatement()
    {
    }

    @Override
    public Object accept(final ExpressionVisitor visitor)
        throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        return visitor.visit(this);
    }
}
