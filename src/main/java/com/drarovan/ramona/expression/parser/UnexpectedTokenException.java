/*
 * Turns a token the parser cannot accept into an ExpressionException whose message quotes the
 * token's text and its position.
 */
package com.drarovan.ramona.expression.parser;

import com.drarovan.ramona.expression.ExpressionException;
import com.drarovan.ramona.expression.scanner.Token;

/**
 * A token where the grammar does not allow it.
 */
public class UnexpectedTokenException extends ExpressionException
{
    public UnexpectedTokenException(final Token token)
    {
        super("Unexpected '" + token.getText() + "' at " + token.getPosition());
    }

    /**
     * The expected form, given as text, comes before the token that was found.
     */
    public UnexpectedTokenException(final Token token, final String expected)
    {
        super("Expected " + expected + " but found '" + token.getText() + "' at " + token.getPosition());
    }
}
