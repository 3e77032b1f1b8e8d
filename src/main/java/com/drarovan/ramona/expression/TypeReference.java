/*
 * Holds a type name as written, leaving its resolution to a visitor or a SemanticContext lookup.
 * InstanceOfExpression uses it as its type.
 */
package com.drarovan.ramona.expression;

import com.drarovan.ramona.expression.eval.BadTypeCastException;
import com.drarovan.ramona.expression.eval.ExpectedNumericValueInUnarayMinusException;
import com.drarovan.ramona.expression.eval.IndexedMemberAccessOutOfRangeException;
import com.drarovan.ramona.expression.eval.MemberAccessOnNullObjectException;
import com.drarovan.ramona.expression.eval.RuntimeSemanticException;
import com.drarovan.ramona.expression.eval.ValueCannotBeChangedException;

/**
 * A type name, possibly dotted (`float_core.channel`).
 */
public class TypeReference extends Expression
{
    /**
     * A dotted name is kept whole as one string, for example "a.b", not split into parts here.
     */
    private final String name;

    public TypeReference(final String name)
    {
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
        // Dispatch on TypeReference lets the visitor resolve the name when the node is reached.
        return visitor.visit(this);
    }
}
