/*
 * Syntax node for an enum constant: it keeps the type and the constant's name side by side and
 * leaves finding the constant to the visitor it is passed to on accept.
 */
package com.drarovan.ramona.expression;

import com.drarovan.ramona.expression.eval.BadTypeCastException;
import com.drarovan.ramona.expression.eval.ExpectedNumericValueInUnarayMinusException;
import com.drarovan.ramona.expression.eval.IndexedMemberAccessOutOfRangeException;
import com.drarovan.ramona.expression.eval.MemberAccessOnNullObjectException;
import com.drarovan.ramona.expression.eval.RuntimeSemanticException;
import com.drarovan.ramona.expression.eval.ValueCannotBeChangedException;

/**
 * A constant of an enum type, named by a member access on the type.
 */
public class EnumConstant extends Expression
{
    /**
     * The type is a plain Object, so any kind of type handle fits; the name is stored as given,
     * with no check that the type has such a constant.
     */
    private final Object type;
    private final String name;

    public EnumConstant(final Object type, final String name)
    {
        this.type = type;
        this.name = name;
    }

    public Object getType()
    {
        return this.type;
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
        return visitor.visit(this);
    }
}
