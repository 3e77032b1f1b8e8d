/*
 * Holds the parameter names and body of an anonymous function as a template only. Capturing the
 * surrounding scope and binding arguments happen in the visitor when accept is called, not here.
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
 * `(a, b) -> body` or `a -> body`: a function value closing over the scope it is made in.
 */
public class LambdaExpression extends Expression
{
    /**
     * Only names, with no types; the list is stored by reference, so a caller that changes it
     * after construction changes this lambda's parameters.
     */
    private final List<String> parameters;
    /**
     * Left unevaluated; it runs only when a visitor later invokes the function value built from
     * this node.
     */
    private final Expression body;

    public LambdaExpression(final List<String> parameters, final Expression body)
    {
        this.parameters = parameters;
        this.body = body;
    }

    public List<String> getParameters()
    {
        return this.parameters;
    }

    public Expression getBody()
    {
        return this.body;
    }

    @Override
    public Object accept(final ExpressionVisitor visitor)
        throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        // Dispatches on the static type LambdaExpression, so the visitor sees the node while the
        // defining scope is still current.
        return visitor.visit(this);
    }
}
