/*
 * Syntax node for a block: it holds the statement list and hands itself to the visitor on accept.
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
 * Statements run in order in a scope of their own; the value is the last statement's.
 */
public class BlockExpression extends Expression
{
    /**
     * Kept as the caller's list, not copied, so later changes to that list show in the node;
     * nothing here rejects an empty list or null entries.
     */
    private final List<Expression> statements;

    public BlockExpression(final List<Expression> statements)
    {
        this.statements = statements;
    }

    public List<Expression> getStatements()
    {
        return this.statements;
    }

    /**
     * Own override so visit(this) picks the BlockExpression overload.
     */
    @Override
    public Object accept(final ExpressionVisitor visitor)
        throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        return visitor.visit(this);
    }
}
