/*
 * Pairs a target with an index for bracket access, both left unevaluated. The visitor reached
 * through accept decides how each container kind is indexed and when
 * IndexedMemberAccessOutOfRangeException, one of the exceptions accept declares, is raised.
 */
package com.drarovan.ramona.expression;

import com.drarovan.ramona.expression.eval.BadTypeCastException;
import com.drarovan.ramona.expression.eval.ExpectedNumericValueInUnarayMinusException;
import com.drarovan.ramona.expression.eval.IndexedMemberAccessOutOfRangeException;
import com.drarovan.ramona.expression.eval.MemberAccessOnNullObjectException;
import com.drarovan.ramona.expression.eval.RuntimeSemanticException;
import com.drarovan.ramona.expression.eval.ValueCannotBeChangedException;

/**
 * `target[index]` on a list, string, array or map.
 */
public class IndexedMemberAccess extends Expression
{
    private final Expression target;
    /**
     * Any expression; for a map it may evaluate to a key rather than a number, so no type is
     * imposed when the node is built.
     */
    private final Expression index;

    public IndexedMemberAccess(final Expression target, final Expression index)
    {
        this.target = target;
        this.index = index;
    }

    public Expression getTarget()
    {
        return this.target;
    }

    public Expression getIndex()
    {
        return this.index;
    }

    @Override
    public Object accept(final ExpressionVisitor visitor)
        throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        // Dispatches on the static type IndexedMemberAccess; a range failure from the visitor
        // passes through to the caller.
        return visitor.visit(this);
    }
}
