/*
 * Carries the optional value of a return as an unevaluated expression. Leaving the enclosing
 * lambda or script is done by the visitor reached through accept, not by this node.
 */
package com.drarovan.ramona.expression;

import com.drarovan.ramona.expression.eval.BadTypeCastException;
import com.drarovan.ramona.expression.eval.ExpectedNumericValueInUnarayMinusException;
import com.drarovan.ramona.expression.eval.IndexedMemberAccessOutOfRangeException;
import com.drarovan.ramona.expression.eval.MemberAccessOnNullObjectException;
import com.drarovan.ramona.expression.eval.RuntimeSemanticException;
import com.drarovan.ramona.expression.eval.ValueCannotBeChangedException;

/**
 * `return` with an optional value; leaves the enclosing lambda or script.
 */
public class ReturnStatement extends Expression
{
    /**
     * Null for a bare return; the constructor accepts null, so visitors must check before
     * evaluating it.
     */
    private final Expression value;

    public ReturnStatement(final Expression value)
    {
        this.value = value;
    }

    public Expression getValue()
    {
        return this.value;
    }

    @Override
    public Object accept(final ExpressionVisitor visitor)
        throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        // Dispatch on ReturnStatement lets the visitor evaluate the value and then break out of
        // the enclosing body.
        return visitor.visit(this);
    }
}
