package com.drarovan.ramona.expression.scanner;

import com.drarovan.ramona.expression.ExpressionException;

/**
 * A string or character literal without its closing quote on the same line.
 */
public class UnterminatedStringException extends ExpressionException
{
    public UnterminatedStringException(final String message, final Position position)
    {
        // The position is appended to the message, as in the other scanner errors.
        super(message + " at " + position);
    }
}
