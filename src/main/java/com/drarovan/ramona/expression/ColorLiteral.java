/*
 * Syntax node for a colour constant: it holds a Color object built before the node is created,
 * returns it from getValue, and passes itself to the visitor on accept.
 */
package com.drarovan.ramona.expression;

import unnamed.Color;
import com.drarovan.ramona.expression.eval.BadTypeCastException;
import com.drarovan.ramona.expression.eval.ExpectedNumericValueInUnarayMinusException;
import com.drarovan.ramona.expression.eval.IndexedMemberAccessOutOfRangeException;
import com.drarovan.ramona.expression.eval.MemberAccessOnNullObjectException;
import com.drarovan.ramona.expression.eval.RuntimeSemanticException;
import com.drarovan.ramona.expression.eval.ValueCannotBeChangedException;

/**
 * A colour literal `#rgb`, `#rgba`, `#rrggbb` or `#rrggbbaa`.
 */
public class ColorLiteral extends Expression
{
    /**
     * The node does no parsing or checking of the colour; the constructor takes whatever Color it
     * is given, null included.
     */
    private final Color value;

    public ColorLiteral(final Color value)
    {
        this.value = value;
    }

    public Color getValue()
    {
        return this.value;
    }

    /**
     * Own override for overload dispatch.
     */
    @Override
    public Object accept(final ExpressionVisitor visitor)
        throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        return visitor.visit(this);
    }
}
