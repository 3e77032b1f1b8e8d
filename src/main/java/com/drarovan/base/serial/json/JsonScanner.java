/*
 * Holds one current token, its kind and text, and one pushed-back character. JsonReader peeks with
 * kind, is and isWord and moves on with take or expect. A number or word ends only at a character
 * outside its set, so that character is pushed back and returned by the next read. A counter
 * bumped on each newline from the reader labels error messages.
 */
package com.drarovan.base.serial.json;

import java.io.IOException;
import java.io.Reader;

/**
 * Splits JSON text into tokens: punctuation, strings, numbers and bare words (true, false, null).
 * The next token is always read ahead, so peeking at it does no I/O.
 */
final class JsonScanner {
    enum Kind { BEGIN_OBJECT, END_OBJECT, BEGIN_ARRAY, END_ARRAY, COLON, COMMA, STRING, NUMBER, WORD, EOF }

    /**
     * advance sets kind and text at once; empty input gives EOF.
     */
    JsonScanner(Reader reader) throws ScannerException, IOException {
        this.reader = reader;
        advance();
    }

    Kind kind() {
        return kind;
    }

    String text() {
        return text;
    }

    boolean is(Kind k) {
        return kind == k;
    }

    boolean isWord(String word) {
        return kind == Kind.WORD && text.equals(word);
    }

    /** Returns the text of the current token and moves to the next one. */
    String take() throws ScannerException, IOException {
        String t = text;
        advance();
        return t;
    }

    String expect(Kind k) throws ScannerException, UnexpectedTokenException, IOException {
        // Consumes only on a match; on a mismatch the token stays and the message gives the
        // expected kind, the line and what was found.
        if (kind != k) throw new UnexpectedTokenException("expected " + k + " at " + line + ", found " + describe());
        return take();
    }

    String describe() {
        // Punctuation carries null text, so it shows as its name only, e.g. "END_OBJECT"; a number
        // shows as "NUMBER 12".
        return kind == Kind.STRING ? '"' + text + '"' : kind + (text == null ? "" : " " + text);
    }

    int line() {
        return line;
    }

    private int read() throws IOException {
        // A pushed-back character was counted toward line when first read, so it is not counted
        // again.
        if (pushed >= 0) {
            int c = pushed;
            pushed = -1;
            return c;
        }
        int c = reader.read();
        if (c == '\n') line++;
        return c;
    }

    private void advance() throws ScannerException, IOException {
        int c = read();
        while (c == ' ' || c == '\t' || c == '\n' || c == '\r') c = read();
        text = null;
        switch (c) {
            case -1: kind = Kind.EOF; return;
            case '{': kind = Kind.BEGIN_OBJECT; return;
            case '}': kind = Kind.END_OBJECT; return;
            case '[': kind = Kind.BEGIN_ARRAY; return;
            case ']': kind = Kind.END_ARRAY; return;
            case ':': kind = Kind.COLON; return;
            case ',': kind = Kind.COMMA; return;
            case '"': kind = Kind.STRING; text = readString(); return;
            default:
        }
        StringBuilder sb = new StringBuilder();
        if (c == '-' || c >= '0' && c <= '9') {
            // Any run of digits, signs, points and exponent letters is one NUMBER, so "1-2" is a
            // single token; JsonReader's parsers decide whether it is valid.
            while (c == '-' || c == '+' || c == '.' || c == 'e' || c == 'E' || c >= '0' && c <= '9') {
                sb.append((char) c);
                c = read();
            }
            kind = Kind.NUMBER;
        } else if (Character.isLetter(c) || c == '_') {
            while (c >= 0 && (Character.isLetterOrDigit(c) || c == '_')) {
                sb.append((char) c);
                c = read();
            }
            kind = Kind.WORD;
        } else {
            // Anything else, such as ".5" or "+1", cannot start a token.
            throw new ScannerException("unexpected character '" + (char) c + "' at line " + line);
        }
        // Keeps the character that ended the token, as the comma in "12,"; at end of input -1
        // means nothing is pushed.
        pushed = c;
        text = sb.toString();
    }

    private String readString() throws ScannerException, IOException {
        StringBuilder sb = new StringBuilder();
        for (;;) {
            int c = read();
            if (c < 0) throw new ScannerException("unterminated string at line " + line);
            if (c == '"') return sb.toString();
            if (c != '\\') {
                sb.append((char) c);
                continue;
            }
            c = read();
            switch (c) {
                case '"': case '\\': case '/': sb.append((char) c); break;
                case 'b': sb.append('\b'); break;
                case 'f': sb.append('\f'); break;
                case 'n': sb.append('\n'); break;
                case 'r': sb.append('\r'); break;
                case 't': sb.append('\t'); break;
                case 'u':
                    int v = 0;
                    for (int i = 0; i < 4; i++) {
                        int d = Character.digit(read(), 16);
                        if (d < 0) throw new ScannerException("bad \\u escape at line " + line);
                        v = v * 16 + d;
                    }
                    sb.append((char) v);
                    break;
                default: throw new ScannerException("bad escape at line " + line);
            }
        }
    }

    private final Reader reader;
    /**
     * -1 means no character is pushed back.
     */
    private int pushed = -1;
    private int line = 1;
    private Kind kind;
    private String text;
}
