/*
 * Syntax node for a cast: it pairs a TypeReference naming the target type with the operand
 * subtree, and accept passes it to the visitor, which decides whether the operand fits the type.
 */
package com.drarovan.ramona.expression;

import com.drarovan.ramona.expression.eval.BadTypeCastException;
import com.drarovan.ramona.expression.eval.ExpectedNumericValueInUnarayMinusException;
import com.drarovan.ramona.expression.eval.IndexedMemberAccessOutOfRangeException;
import com.drarovan.ramona.expression.eval.MemberAccessOnNullObjectException;
import com.drarovan.ramona.expression.eval.RuntimeSemanticException;
import com.drarovan.ramona.expression.eval.ValueCannotBeChangedException;

/**
 * `(Type) operand`.
 */
public class CastExpression extends Expression
{
    /**
     * Held as a TypeReference rather than a Class object; getType returns that same reference.
     */
    private final TypeReference type;
    private final Expression operand;

    public CastExpression(final TypeReference type, final Expression operand)
    {
        this.type = type;
        this.operand = operand;
    }

    public TypeReference getType()
    {
        return this.type;
    }

    public Expression getOperand()
    {
        return this.operand;
    }

    /**
     * Own override so visit(this) reaches the CastExpression overload.
     */
    @Override
    public Object accept(final ExpressionVisitor visitor)
        throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        return visitor.visit(this);
    }
}
