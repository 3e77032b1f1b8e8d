package com.drarovan.ramona.expression.eval;

/**
 * Unary minus on a value that is not a number.
 */
public class ExpectedNumericValueInUnarayMinusException extends ExpressionEvaluationException
{
    /**
     * The message names the operand's type, such as null or string.
     */
    public ExpectedNumericValueInUnarayMinusException(final String message)
    {
        super(message);
    }
}
