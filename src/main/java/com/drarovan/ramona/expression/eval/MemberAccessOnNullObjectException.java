package com.drarovan.ramona.expression.eval;

/**
 * A member access, method call or index on null.
 */
public class MemberAccessOnNullObjectException extends ExpressionEvaluationException
{
    /**
     * The message is the whole text; no position or value is added here.
     */
    public MemberAccessOnNullObjectException(final String message)
    {
        super(message);
    }
}
