package com.drarovan.ramona.expression;

/**
 * Base of the errors in reading (scanning, parsing) and evaluating an expression.
 */
public class ExpressionException extends Exception
{
    /**
     * Extends Exception, so it is checked: callers must catch or declare it.
     */
    public ExpressionException(final String message)
    {
        super(message);
    }
}
