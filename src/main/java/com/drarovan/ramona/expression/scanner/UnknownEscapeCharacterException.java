package com.drarovan.ramona.expression.scanner;

import com.drarovan.ramona.expression.ExpressionException;

/**
 * A backslash escape in a string or character literal that the language does not have.
 */
public class UnknownEscapeCharacterException extends ExpressionException
{
    public UnknownEscapeCharacterException(final String message, final Position position)
    {
        super(message + " at " + position);
    }
}
