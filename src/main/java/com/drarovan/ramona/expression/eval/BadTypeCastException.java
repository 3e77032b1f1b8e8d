package com.drarovan.ramona.expression.eval;

/**
 * A value of another type than the operation or cast needs.
 */
public class BadTypeCastException extends ExpressionEvaluationException
{
    /**
     * Also raised when a typed operator node gets an operand of the wrong box type.
     */
    public BadTypeCastException(final String message)
    {
        super(message);
    }
}
