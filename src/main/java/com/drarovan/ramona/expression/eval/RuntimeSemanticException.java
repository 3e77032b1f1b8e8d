package com.drarovan.ramona.expression.eval;

/**
 * An operation that does not apply: an unknown name, an operator for the operand types, a wrong argument count.
 */
public class RuntimeSemanticException extends ExpressionEvaluationException
{
    /**
     * The message is the whole text; no position or value is added here.
     */
    public RuntimeSemanticException(final String message)
    {
        super(message);
    }
}
