package com.drarovan.ramona.expression.eval;

/**
 * An assignment to something that is not a variable, a settable member or an element.
 */
public class ValueCannotBeChangedException extends ExpressionEvaluationException
{
    /**
     * The message is the whole text; no position or value is added here.
     */
    public ValueCannotBeChangedException(final String message)
    {
        super(message);
    }
}
