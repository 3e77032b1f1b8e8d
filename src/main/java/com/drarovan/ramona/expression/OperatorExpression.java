/*
 * Records a binary operator by its source text together with two operands stored in
 * BinaryExpression. Nothing is typed or checked here; the visitor reached through accept handles
 * the node once the operand values are known.
 */
package com.drarovan.ramona.expression;

import com.drarovan.ramona.expression.eval.BadTypeCastException;
import com.drarovan.ramona.expression.eval.ExpectedNumericValueInUnarayMinusException;
import com.drarovan.ramona.expression.eval.IndexedMemberAccessOutOfRangeException;
import com.drarovan.ramona.expression.eval.MemberAccessOnNullObjectException;
import com.drarovan.ramona.expression.eval.RuntimeSemanticException;
import com.drarovan.ramona.expression.eval.ValueCannotBeChangedException;

/**
 * A binary operator as written (+ - * / % == != < > <= >= & | ^), before the operand types are
 * known. The evaluator specialises it to the typed node for the operands' values.
 */
public class OperatorExpression extends BinaryExpression
{
    /**
     * The operator exactly as written, for example "<=" for a less-or-equal test; the node stores
     * it without checking it against the allowed set.
     */
    private final String operator;

    public OperatorExpression(final String operator, final Expression left, final Expression right)
    {
        super(left, right);
        // Stored after the super call, which Java requires first; the operands are already held by
        // the base class.
        this.operator = operator;
    }

    public String getOperator()
    {
        return this.operator;
    }

    @Override
    public Object accept(final ExpressionVisitor visitor)
        throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        // Dispatch on OperatorExpression gives the visitor the untyped node, before any typed form
        // of it exists.
        return visitor.visit(this);
    }
}
