/*
 * Collects element expressions for a list built at evaluation time; the node only stores them,
 * unevaluated, for the visitor reached through accept.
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
 * `[a, b, ...]`: a new list.
 */
public class ListExpression extends Expression
{
    /**
     * Kept in source order; the constructor stores the caller's list itself, so later changes to
     * it show through getElements.
     */
    private final List<Expression> elements;

    public ListExpression(final List<Expression> elements)
    {
        this.elements = elements;
    }

    public List<Expression> getElements()
    {
        return this.elements;
    }

    @Override
    public Object accept(final ExpressionVisitor visitor)
        throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        // The static type ListExpression selects the visitor overload that evaluates the elements
        // and builds the list.
        return visitor.visit(this);
    }
}
