/*
 * Immutable node pairing a loop condition with a body; accept hands it to the visitor. In the
 * evaluator the condition is tested before every pass and must yield a Boolean. A break or
 * continue inside the body ends or restarts the loop, and the loop itself yields null.
 */
package com.drarovan.ramona.expression;

import com.drarovan.ramona.expression.eval.BadTypeCastException;
import com.drarovan.ramona.expression.eval.ExpectedNumericValueInUnarayMinusException;
import com.drarovan.ramona.expression.eval.IndexedMemberAccessOutOfRangeException;
import com.drarovan.ramona.expression.eval.MemberAccessOnNullObjectException;
import com.drarovan.ramona.expression.eval.RuntimeSemanticException;
import com.drarovan.ramona.expression.eval.ValueCannotBeChangedException;

/**
 * `while (condition) body`.
 */
public class WhileLoop extends Expression
{
    private final Expression condition;
    /**
     * Evaluated once per pass only for its effects; its value is discarded by the evaluator.
     */
    private final Expression body;

    public WhileLoop(final Expression condition, final Expression body)
    {
        this.condition = condition;
        this.body = body;
    }

    public Expression getCondition()
    {
        return this.condition;
    }

    public Expression getBody()
    {
        return this.body;
    }

    /**
     * A return inside the body is not handled by this node; it unwinds past the loop to the
     * enclosing closure call or to evaluate.
     */
    @Override
    public Object accept(final ExpressionVisitor visitor)
        throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        return visitor.visit(this);
    }
}
