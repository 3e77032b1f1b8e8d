/*
 * Syntax node for an operator-assignment: it holds the operator text, the target subtree and the
 * value subtree, and accept hands the node to the visitor, which does the combining and the store.
 */
package com.drarovan.ramona.expression;

import com.drarovan.ramona.expression.eval.BadTypeCastException;
import com.drarovan.ramona.expression.eval.ExpectedNumericValueInUnarayMinusException;
import com.drarovan.ramona.expression.eval.IndexedMemberAccessOutOfRangeException;
import com.drarovan.ramona.expression.eval.MemberAccessOnNullObjectException;
import com.drarovan.ramona.expression.eval.RuntimeSemanticException;
import com.drarovan.ramona.expression.eval.ValueCannotBeChangedException;

/**
 * `target op= value`, for the operators + - * / % & | ^ << >> >>>.
 */
public class CompoundAssignment extends Expression
{
    /**
     * A String, not an enum: the constructor accepts any text, so which operators are meant is
     * settled only by the code that builds and visits these nodes.
     */
    private final String operator;
    private final Expression target;
    private final Expression value;

    public CompoundAssignment(final String operator, final Expression target, final Expression value)
    {
        this.operator = operator;
        this.target = target;
        this.value = value;
    }

    public String getOperator()
    {
        return this.operator;
    }

    public Expression getTarget()
    {
        return this.target;
    }

    public Expression getValue()
    {
        return this.value;
    }

    /**
     * Own override so visit(this) reaches the CompoundAssignment overload.
     */
    @Override
    public Object accept(final ExpressionVisitor visitor)
        throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        return visitor.visit(this);
    }
}
