/*
 * Syntax node for a boolean constant: the value is fixed in the constructor, returned by isValue,
 * and accept gives the node to the visitor.
 */
package com.drarovan.ramona.expression;

import com.drarovan.ramona.expression.eval.BadTypeCastException;
import com.drarovan.ramona.expression.eval.ExpectedNumericValueInUnarayMinusException;
import com.drarovan.ramona.expression.eval.IndexedMemberAccessOutOfRangeException;
import com.drarovan.ramona.expression.eval.MemberAccessOnNullObjectException;
import com.drarovan.ramona.expression.eval.RuntimeSemanticException;
import com.drarovan.ramona.expression.eval.ValueCannotBeChangedException;

/**
 * `true` or `false`.
 */
public class BooleanLiteral extends Expression
{
    private final boolean value;

    public BooleanLiteral(final boolean value)
    {
        this.value = value;
    }

    /**
     * Named isValue, the JavaBeans form for a boolean getter, rather than getValue as in the other
     * literal nodes.
     */
    public boolean isValue()
    {
        return this.value;
    }

    /**
     * Each node overrides accept so overload resolution sees its own class.
     */
    @Override
    public Object accept(final ExpressionVisitor visitor)
        throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        return visitor.visit(this);
    }
}
