package com.drarovan.ramona.expression.scanner;

/**
 * A name or a keyword: a letter or underscore, then letters, digits and underscores.
 */
public class IdentifierToken extends Token
{
    /**
     * Keywords are not told apart from names here, and is() is false for every identifier.
     */
    public IdentifierToken(final String text, final Position position)
    {
        super(text, position);
    }
}
