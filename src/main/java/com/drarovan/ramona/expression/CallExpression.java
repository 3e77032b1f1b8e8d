/*
 * Syntax node for calling the result of an expression: the argument list goes to Invocation, this
 * class keeps the callee, and accept hands the node to the visitor.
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
 * `callee(arguments)` where the callee is any expression other than a name, such as a lambda.
 */
public class CallExpression extends Invocation
{
    private final Expression callee;

    /**
     * The super(arguments) call must come first in Java, so the arguments are passed on before the
     * callee field is set.
     */
    public CallExpression(final Expression callee, final List<Expression> arguments)
    {
        super(arguments);
        this.callee = callee;
    }

    public Expression getCallee()
    {
        return this.callee;
    }

    /**
     * Own override so visit(this) binds to the CallExpression overload, not another Invocation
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
