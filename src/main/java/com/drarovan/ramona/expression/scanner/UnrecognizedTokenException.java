package com.drarovan.ramona.expression.scanner;

import com.drarovan.ramona.expression.ExpressionException;

/**
 * Text that does not start any token, or a malformed number or colour.
 */
public class UnrecognizedTokenException extends ExpressionException
{
    public UnrecognizedTokenException(final String message, final Position position)
    {
        // This builds the message as the other scanner errors do: message, then " at ", then
        // position.
        super(message + " at " + position);
    }
}
