package com.drarovan.base.io;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.Writer;

/**
 * Writes program text line by line; each line starts with the current indentation, one step per
 * indent.
 */
public class IndentingWriter {

    public IndentingWriter(Writer out) {
        this.out = out;
    }

    public void indent() {
        depth++;
    }

    public void unindent() {
        assert depth > 0;
        depth--;
    }

    public void write(String text) {
        try {
            if (atLineStart) {
                for (int i = 0; i < depth; i++) out.write(INDENT);
                atLineStart = false;
            }
            out.write(text);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void write(char c) {
        write(String.valueOf(c));
    }

    /** Writes the text and ends the line. */
    public void writeLine(String text) {
        write(text);
        write("\n");
        atLineStart = true;
    }

    private static final String INDENT = "    ";
    private final Writer out;
    private int depth;
    private boolean atLineStart = true;
}
