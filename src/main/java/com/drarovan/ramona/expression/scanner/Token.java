package com.drarovan.ramona.expression.scanner;

/**
 * A token of the source text: its text as written and where it starts.
 */
public abstract class Token
{
    private final String text;
    private final Position position;

    protected Token(final String text, final Position position)
    {
        this.text = text;
        this.position = position;
    }

    public String getText()
    {
        return this.text;
    }

    public Position getPosition()
    {
        return this.position;
    }

    /**
     * True for a symbol token with exactly this text.
     */
    public boolean is(final String symbol)
    {
        // Only SymbolToken overrides this, so an identifier or literal with the same text never
        // matches a symbol.
        return false;
    }
}
