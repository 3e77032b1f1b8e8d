/*
 * Overrides is so that a token equal to the asked symbol answers true; other token kinds keep the
 * base false.
 */
package com.drarovan.ramona.expression.scanner;

/**
 * An operator or punctuation.
 */
public class SymbolToken extends Token
{
    public SymbolToken(final String text, final Position position)
    {
        super(text, position);
    }

    @Override
    public boolean is(final String symbol)
    {
        return getText().equals(symbol);
    }
}
