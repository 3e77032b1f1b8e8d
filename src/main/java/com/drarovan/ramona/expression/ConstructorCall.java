/*
 * Syntax node for object creation: the type named by a TypeReference plus the arguments, which
 * Invocation holds; accept passes the node to the visitor.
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
 * `new Type(arguments)`.
 */
public class ConstructorCall extends Invocation
{
    private final TypeReference type;

    /**
     * Arguments go to Invocation's constructor first, as a Java super call must, and only then is
     * the type stored.
     */
    public ConstructorCall(final TypeReference type, final List<Expression> arguments)
    {
        super(arguments);
        this.type = type;
    }

    public TypeReference getType()
    {
        return this.type;
    }

    /**
     * Own override so dispatch reaches the ConstructorCall overload rather than the CallExpression
     * one.
     */
    @Override
    public Object accept(final ExpressionVisitor visitor)
        throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        return visitor.visit(this);
    }
}
