package com.drarovan.ramona.expression.scanner;

/**
 * The end of the source text.
 */
public class EndToken extends Token
{
    public EndToken(final Position position)
    {
        // This text appears in error messages as the found token.
        super("end of input", position);
    }
}
