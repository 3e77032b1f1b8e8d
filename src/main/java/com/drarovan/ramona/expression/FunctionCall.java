/*
 * Pairs a function name with its argument expressions, which the Invocation base class keeps.
 * Nothing here resolves the name; the visitor reached through accept looks it up at evaluation
 * time.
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
 * `name(arguments)`: a registered function, or a variable or scope member holding one.
 */
public class FunctionCall extends Invocation
{
    private final String name;

    public FunctionCall(final String name, final List<Expression> arguments)
    {
        // Java requires the super call to come first, so the arguments reach the base class before
        // the name is set; getArguments later returns this same list, not a copy.
        super(arguments);
        // A plain string with no check that it resolves, so an unknown name shows up only when a
        // visitor handles the node.
        this.name = name;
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
        // Static type FunctionCall selects the visitor overload, keeping function calls apart from
        // the other Invocation kinds.
        return visitor.visit(this);
    }
}
