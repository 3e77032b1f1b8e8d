package com.drarovan.ramona.expression.scanner;

/**
 * A number, string, character or colour literal with its value (Integer, Long, Float, Double,
 * String, Character or Color).
 */
public class LiteralToken extends Token
{
    /**
     * The value is already converted, so getText() keeps the literal as written while this holds
     * what it means.
     */
    private final Object value;

    public LiteralToken(final String text, final Position position, final Object value)
    {
        super(text, position);
        this.value = value;
    }

    public Object getValue()
    {
        return this.value;
    }
}
