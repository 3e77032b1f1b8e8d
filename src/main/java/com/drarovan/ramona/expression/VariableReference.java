/*
 * Immutable node holding one bare name. accept dispatches to visit(VariableReference), which
 * resolves the name through the frames, then the scope objects, then the built-in types.
 * Assignment and update also accept this node as a place, and they write through setName instead
 * of reading.
 */
package com.drarovan.ramona.expression;

import com.drarovan.ramona.expression.eval.BadTypeCastException;
import com.drarovan.ramona.expression.eval.ExpectedNumericValueInUnarayMinusException;
import com.drarovan.ramona.expression.eval.IndexedMemberAccessOutOfRangeException;
import com.drarovan.ramona.expression.eval.MemberAccessOnNullObjectException;
import com.drarovan.ramona.expression.eval.RuntimeSemanticException;
import com.drarovan.ramona.expression.eval.ValueCannotBeChangedException;

/**
 * A name: a variable, a member of a scope object, or a type.
 */
public class VariableReference extends Expression
{
    /**
     * Kept as written, snake_case included; the evaluator also tries the camelCase form, but only
     * when it searches for getters, setters or methods.
     */
    private final String name;

    public VariableReference(final String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return this.name;
    }

    /**
     * Whatever the visitor throws passes up unchanged, including the unchecked Failure the
     * evaluator uses when a name cannot be resolved.
     */
    @Override
    public Object accept(final ExpressionVisitor visitor)
        throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        return visitor.visit(this);
    }
}
