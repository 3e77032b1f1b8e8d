/*
 * Syntax node for a char constant: the constructor fixes the char, getValue returns it, and accept
 * lets the visitor turn the node into a value.
 */
package com.drarovan.ramona.expression;

import com.drarovan.ramona.expression.eval.BadTypeCastException;
import com.drarovan.ramona.expression.eval.ExpectedNumericValueInUnarayMinusException;
import com.drarovan.ramona.expression.eval.IndexedMemberAccessOutOfRangeException;
import com.drarovan.ramona.expression.eval.MemberAccessOnNullObjectException;
import com.drarovan.ramona.expression.eval.RuntimeSemanticException;
import com.drarovan.ramona.expression.eval.ValueCannotBeChangedException;

/**
 * A character literal in single quotes.
 */
public class CharacterLiteral extends Expression
{
    /**
     * A primitive char, so the node holds no null and returns the value unboxed; any boxing
     * happens only where the visitor returns it as Object.
     */
    private final char value;

    public CharacterLiteral(final char value)
    {
        this.value = value;
    }

    public char getValue()
    {
        return this.value;
    }

    @Override
    public Object accept(final ExpressionVisitor visitor)
        throws BadTypeCastException, ExpectedNumericValueInUnarayMinusException, IndexedMemberAccessOutOfRangeException,
               MemberAccessOnNullObjectException, RuntimeSemanticException, ValueCannotBeChangedException
    {
        return visitor.visit(this);
    }
}
