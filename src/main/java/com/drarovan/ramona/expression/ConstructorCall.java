package com.drarovan.ramona.expression;

import java.util.List;
import com.drarovan.ramona.expression.eval.BadTypeCastException;
import com.drarovan.ramona.expression.eval.ExpectedNumericValueInUnarayMinusException;
import com.drarovan.ramona.expression.eval.IndexedMemberAccessOutOfRangeException;
import com.drarovan.ramona.expression.eval.MemberAccessOnNullObjectException;
import com.drarovan.ramona.expression.eval.RuntimeSemanticException;
import com.drarovan.ramona.expression.eval.ValueCannotBeChangedException;

/**
 * `new Type(arguments)`.
 */
public class ConstructorCall extends Expression
{
    private final TypeReference type;
    private final List<Expression> arguments;

    public ConstructorCall(final TypeReference type, final List<Expression> arguments)
    {
        this.type = type;
        this.arguments = arguments;
    }

    public TypeReference getType()
    {
        return this.type;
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
