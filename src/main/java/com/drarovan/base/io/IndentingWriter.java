package com.drarovan.base.io;

/**
 * Text output that indents each line by the current depth; used to print source code.
 */
public class IndentingWriter
{
    private final StringBuilder text = new StringBuilder();
    private final String unit;
    private int depth;
    private boolean lineStart = true;

    public IndentingWriter()
    {
        this("    ");
    }

    public IndentingWriter(String unit)
    {
        this.unit = unit;
    }

    public void write(char c)
    {
        write(String.valueOf(c));
    }

    public void write(String s)
    {
        // An empty string writes nothing, so the pending indent waits for the next real text.
        if (s.isEmpty())
            return;
        if (lineStart) {
            // The indent is written with the first text of a line, so a depth change made before
            // that text still applies to the line.
            text.append(unit.repeat(depth));
            lineStart = false;
        }
        text.append(s);
    }

    /**
     * Writes the text and ends the line.
     */
    public void writeLine(String s)
    {
        write(s);
        // An empty string still ends the line, and without indent, so blank lines carry no
        // trailing spaces.
        text.append('\n');
        lineStart = true;
    }

    public void indent()
    {
        depth++;
    }

    public void unindent()
    {
        assert depth > 0;
        depth--;
    }

    @Override
    public String toString()
    {
        return text.toString();
    }
}
