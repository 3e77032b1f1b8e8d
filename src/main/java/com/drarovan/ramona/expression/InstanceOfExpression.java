/*
 * Tests an operand against a named type. The type is a TypeReference that holds only a name, so
 * resolving it happens at visit time, not when the node is built.
 */
package com.drarovan.ramona.expression;

import com.drarovan.ramona.expression.eval.BadTypeCastException;
import com.drarovan.ramona.expression.eval.ExpectedNumericValueInUnarayMinusException;
import com.drarovan.ramona.expression.eval.IndexedMemberAccessOutOfRangeException;
import com.drarovan.ramona.expression.eval.MemberAccessOnNullObjectException;
import com.drarovan.ramona.expression.eval.RuntimeSemanticException;
import com.drarovan.ramona.expression.eval.ValueCannotBeChangedException;

/**
 * `operand instanceof Type`.
 */
public class InstanceOfExpression extends Expression
{
    /**
     * Unevaluated here; the test applies to its value only once a visitor evaluates it.
     */
    private final Expression operand;
    /**
     * Only an unresolved name; a name the SemanticContext cannot find is the case that
     * UnknownTypeNameException describes.
     */
    private final TypeReference type;

    public InstanceOfExpression(final Expression operand, final TypeReference type)
    {
        this.operand = operand;
        this.type = type;
    }

    public Expression getOperand()
    {
        return this.operand;
    }

    public TypeReference getType()
    {
        return this.type;
    }

    @Override
    public Object accept(final ExpressionVisitor visitor)
        throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        // Dispatch on the static type InstanceOfExpression lets the visitor resolve the type and
        // evaluate the operand in whatever order it needs.
        return visitor.visit(this);
    }
}
