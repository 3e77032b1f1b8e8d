/*
 * Calls a named method on a target expression, with the argument list kept by the Invocation base
 * class. The target, name and arguments stay unevaluated until a visitor handles the node through
 * accept.
 */
package com.drarovan.ramona.expression;

import java.util.List;
import com.drarovan.ramona.expression.eval.BadTypeCastException;
import com.drarovan.ramona.expression.eval.ExpectedNumericValueInUnarayMinusException;
import com.drarovan.ramona.expression.eval.IndexedMemberAccessOutOfRangeException;
import com.drarovan.ramona.expression.eval.MemberAccessOnNullObjectException;
import com.drarovan.ramona.expression.eval.RuntimeSemanticException;
import com.drarovan.ramona.expression.eval.ValueCannotBeChangedException;

/**
 * `target.name(arguments)`.
 */
public class MethodCall extends Invocation
{
    private final Expression target;
    private final String name;

    public MethodCall(final Expression target, final String name, final List<Expression> arguments)
    {
        // The super call must come first in Java, so the arguments are handed to Invocation before
        // the target and name are set.
        super(arguments);
        this.target = target;
        // Only a string; the method it names is looked up by the visitor, not here.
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
        // Static type MethodCall selects the visitor overload, keeping method calls apart from
        // FunctionCall and the other Invocation kinds.
        return visitor.visit(this);
    }
}
