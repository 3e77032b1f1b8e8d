package com.drarovan.ramona.expression.eval;

/**
 * An index outside a list, string or array.
 */
public class IndexedMemberAccessOutOfRangeException extends ExpressionEvaluationException
{
    /**
     * The message is the whole text; no position or value is added here.
     */
    public IndexedMemberAccessOutOfRangeException(final String message)
    {
        super(message);
    }
}
