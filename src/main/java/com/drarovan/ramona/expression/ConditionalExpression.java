/*
 * Syntax node for the ternary operator: it keeps the condition and both branches as separate
 * subtrees and, on accept, gives itself to the visitor.
 */
package com.drarovan.ramona.expression;

import com.drarovan.ramona.expression.eval.BadTypeCastException;
import com.drarovan.ramona.expression.eval.ExpectedNumericValueInUnarayMinusException;
import com.drarovan.ramona.expression.eval.IndexedMemberAccessOutOfRangeException;
import com.drarovan.ramona.expression.eval.MemberAccessOnNullObjectException;
import com.drarovan.ramona.expression.eval.RuntimeSemanticException;
import com.drarovan.ramona.expression.eval.ValueCannotBeChangedException;

/**
 * `condition ? ifTrue : ifFalse`.
 */
public class ConditionalExpression extends Expression
{
    /**
     * All three parts are stored as built; the node evaluates nothing, so whether only one branch
     * runs is up to the visitor that walks it.
     */
    private final Expression condition;
    private final Expression ifTrue;
    private final Expression ifFalse;

    public ConditionalExpression(final Expression condition, final Expression ifTrue, final Expression ifFalse)
    {
        this.condition = condition;
        this.ifTrue = ifTrue;
        this.ifFalse = ifFalse;
    }

    public Expression getCondition()
    {
        return this.condition;
    }

    public Expression getIfTrue()
    {
        return this.ifTrue;
    }

    public Expression getIfFalse()
    {
        return this.ifFalse;
    }

    /**
     * Overridden per class so that visit(this) picks the ConditionalExpression overload at compile
     * time rather than a general one.
     */
    @Override
    public Object accept(final ExpressionVisitor visitor)
        throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        return visitor.visit(this);
    }
}
