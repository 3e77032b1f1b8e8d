/*
 * Marks an upward step by one on a target expression. The target and the prefix flag are kept by
 * StepExpression; this subclass only adds its own visitor dispatch, which is what separates an
 * increment from a decrement.
 */
package com.drarovan.ramona.expression;

import com.drarovan.ramona.expression.eval.BadTypeCastException;
import com.drarovan.ramona.expression.eval.ExpectedNumericValueInUnarayMinusException;
import com.drarovan.ramona.expression.eval.IndexedMemberAccessOutOfRangeException;
import com.drarovan.ramona.expression.eval.MemberAccessOnNullObjectException;
import com.drarovan.ramona.expression.eval.RuntimeSemanticException;
import com.drarovan.ramona.expression.eval.ValueCannotBeChangedException;

/**
 * `++target` or `target++`.
 */
public class IncrementExpression extends StepExpression
{
    public IncrementExpression(final Expression target, final boolean prefix)
    {
        // Pass true for ++target and false for target++; the base class stores the flag unchanged
        // and returns it from isPrefix.
        super(target, prefix);
    }

    @Override
    public Object accept(final ExpressionVisitor visitor)
        throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        // The static type IncrementExpression selects the visitor's increment overload.
        return visitor.visit(this);
    }
}
