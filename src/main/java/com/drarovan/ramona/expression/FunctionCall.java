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
public class FunctionCall extends Expression
{
    private final String name;
    private final List<Expression> arguments;

    public FunctionCall(final String name, final List<Expression> arguments)
    {
        this.name = name;
        this.arguments = arguments;
    }

    public String getName()
    {
        return this.name;
    }

    public List<Expression> getArguments()
    {
        return this.arguments;
    }

    @Override
    public Object accept(final ExpressionVisitor visitor)
        throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        return visitor.visit(this);
    }
}
