package com.drarovan.ramona.expression.eval;

import com.drarovan.ramona.expression.ExpressionException;

/**
 * Base of the errors raised while evaluating an expression.
 */
public class ExpressionEvaluationException extends ExpressionException
{
    /**
     * BadTypeCastException and ExpectedNumericValueInUnarayMinusException extend this class.
     */
    public ExpressionEvaluationException(final String message)
    {
        super(message);
    }
}
