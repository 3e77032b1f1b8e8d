/*
 * Keeps the four parts of a loop as unevaluated sub-expressions set once in the constructor and
 * read back through getters. Running the loop, including how to treat a missing part, is left to
 * the visitor that accept dispatches to.
 */
package com.drarovan.ramona.expression;

import com.drarovan.ramona.expression.eval.BadTypeCastException;
import com.drarovan.ramona.expression.eval.ExpectedNumericValueInUnarayMinusException;
import com.drarovan.ramona.expression.eval.IndexedMemberAccessOutOfRangeException;
import com.drarovan.ramona.expression.eval.MemberAccessOnNullObjectException;
import com.drarovan.ramona.expression.eval.RuntimeSemanticException;
import com.drarovan.ramona.expression.eval.ValueCannotBeChangedException;

/**
 * `for (init; condition; update) body`; each part but the body may be null.
 */
public class ForLoop extends Expression
{
    /**
     * The constructor stores each argument as given, with no null checks, so every visitor reading
     * these getters must handle a null init, condition or update itself.
     */
    private final Expression init;
    private final Expression condition;
    private final Expression update;
    /**
     * Stored unevaluated, so the node itself never runs the body; how often it runs depends only
     * on the visitor.
     */
    private final Expression body;

    public ForLoop(final Expression init, final Expression condition, final Expression update, final Expression body)
    {
        this.init = init;
        this.condition = condition;
        this.update = update;
        this.body = body;
    }

    public Expression getInit()
    {
        return this.init;
    }

    public Expression getCondition()
    {
        return this.condition;
    }

    public Expression getUpdate()
    {
        return this.update;
    }

    public Expression getBody()
    {
        return this.body;
    }

    @Override
    public Object accept(final ExpressionVisitor visitor)
        throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        // Hands the whole node to the visitor's ForLoop overload; the node performs no step of the
        // loop.
        return visitor.visit(this);
    }
}
