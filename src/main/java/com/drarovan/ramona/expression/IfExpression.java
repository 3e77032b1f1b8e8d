/*
 * Holds a condition and two branches as one immutable node, all unevaluated. The visitor reached
 * through accept picks a branch; a missing else is represented only by a null elseBranch.
 */
package com.drarovan.ramona.expression;

import com.drarovan.ramona.expression.eval.BadTypeCastException;
import com.drarovan.ramona.expression.eval.ExpectedNumericValueInUnarayMinusException;
import com.drarovan.ramona.expression.eval.IndexedMemberAccessOutOfRangeException;
import com.drarovan.ramona.expression.eval.MemberAccessOnNullObjectException;
import com.drarovan.ramona.expression.eval.RuntimeSemanticException;
import com.drarovan.ramona.expression.eval.ValueCannotBeChangedException;

/**
 * `if (condition) then else otherwise`; the value is the branch's, null without an else.
 */
public class IfExpression extends Expression
{
    /**
     * Kept unevaluated; its value is what selects a branch once a visitor evaluates it.
     */
    private final Expression condition;
    private final Expression thenBranch;
    /**
     * The constructor does not reject null, so getElseBranch returning null is how an if without
     * else is told apart.
     */
    private final Expression elseBranch;

    public IfExpression(final Expression condition, final Expression thenBranch, final Expression elseBranch)
    {
        this.condition = condition;
        this.thenBranch = thenBranch;
        this.elseBranch = elseBranch;
    }

    public Expression getCondition()
    {
        return this.condition;
    }

    public Expression getThenBranch()
    {
        return this.thenBranch;
    }

    public Expression getElseBranch()
    {
        return this.elseBranch;
    }

    @Override
    public Object accept(final ExpressionVisitor visitor)
        throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        // Because both branches are stored unevaluated, the visitor can evaluate only the chosen
        // one; the node does not evaluate either.
        return visitor.visit(this);
    }
}
