package com.drarovan.ramona.expression.scanner;

/**
 * Line and column (both from 1) of a token in the source text.
 */
public class Position
{
    private final int line;
    private final int column;

    public Position(final int line, final int column)
    {
        this.line = line;
        this.column = column;
    }

    public int getLine()
    {
        return this.line;
    }

    @Override
    public String toString()
    {
        return "line " + this.line + ", column " + this.column;
    }
}
