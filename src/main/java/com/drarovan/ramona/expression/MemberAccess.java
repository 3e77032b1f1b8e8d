/*
 * Names a member to read from a target expression. The target stays unevaluated, and
 * MemberAccessOnNullObjectException, one of the exceptions accept declares, covers a target that
 * evaluates to null.
 */
package com.drarovan.ramona.expression;

import com.drarovan.ramona.expression.eval.BadTypeCastException;
import com.drarovan.ramona.expression.eval.ExpectedNumericValueInUnarayMinusException;
import com.drarovan.ramona.expression.eval.IndexedMemberAccessOutOfRangeException;
import com.drarovan.ramona.expression.eval.MemberAccessOnNullObjectException;
import com.drarovan.ramona.expression.eval.RuntimeSemanticException;
import com.drarovan.ramona.expression.eval.ValueCannotBeChangedException;

/**
 * `target.name`.
 */
public class MemberAccess extends Expression
{
    private final Expression target;
    /**
     * Kept as a plain string; nothing here checks that the target has such a member.
     */
    private final String name;

    public MemberAccess(final Expression target, final String name)
    {
        this.target = target;
        this.name = name;
    }

    public Expression getTarget()
    {
        return this.target;
    }

    public String getName()
    {
        return this.name;
    }

    @Override
    public Object accept(final ExpressionVisitor visitor)
        throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        // Dispatch on MemberAccess keeps a plain member read apart from MethodCall, which also has
        // a target and a name.
        return visitor.visit(this);
    }
}
