/*
 * Reads the whole Reader into one string, then calls scan repeatedly. Each call skips whitespace
 * and comments and picks a token kind from the first character: identifier, number, quoted
 * literal, '#' colour, or the longest matching symbol. The helpers share the offset cursor, the
 * line counter and lineStart, which advance together, so each token's Position is the line and
 * column of its first character. The token list ends with exactly one EndToken, and the parser's
 * cursor never moves past it.
 */
package com.drarovan.ramona.expression.scanner;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import unnamed.Color;
import unnamed.ColorParseException;

/**
 * Splits a source text into tokens. The whole text is read and scanned when the scanner is made,
 * so every scanning error shows there; the parser then walks the tokens with current, next and
 * peek. Whitespace and comments (`//` to the end of the line, and block comments) separate tokens.
 */
public class ExpressionScanner
{
    /**
     * Operators and punctuation, longer ones first so that the longest match wins.
     */
    private static final String[] SYMBOLS = {
        ">>>=", ">>>", "<<=", ">>=", "<<", ">>", "<=", ">=", "==", "!=", "&&", "||", "++", "--",
        "+=", "-=", "*=", "/=", "%=", "&=", "|=", "^=", "->",
        "+", "-", "*", "/", "%", "<", ">", "=", "!", "~", "&", "|", "^", "?", ":", ".", ",", ";",
        "(", ")", "[", "]", "{", "}"
    };

    /**
     * Holds every token in source order, ending with the single EndToken, which is why next and
     * peek can clamp to size - 1; index is the parser's cursor.
     */
    private final List<Token> tokens = new ArrayList<>();
    private int index;

    /**
     * The text exists only while the constructor scans. The offset is the next unread character,
     * and lineStart is the offset where the current line begins, used to derive columns.
     */
    private String text;
    private int offset;
    private int line = 1;
    private int lineStart;

    public ExpressionScanner(final Reader reader)
        throws IOException, UnknownEscapeCharacterException, UnrecognizedTokenException, UnterminatedStringException
    {
        final StringBuilder buffer = new StringBuilder();
        final char[] chunk = new char[4096];
        // Reads chunks until read returns -1, so an empty reader gives empty text and a token list
        // holding only an EndToken.
        for(int n; (n = reader.read(chunk)) >= 0; )
            buffer.append(chunk, 0, n);
        this.text = buffer.toString();

        Token token;
        do
        {
            token = scan();
            this.tokens.add(token);
        }
        while(!(token instanceof EndToken));
        // The text is released after scanning, so scan and its helpers must not run after
        // construction.
        this.text = null;
    }

    public Token current()
    {
        return this.tokens.get(this.index);
    }

    /**
     * Moves to the next token and returns it; at the end it stays on the EndToken.
     */
    public Token next()
    {
        // With tokens [x, End], index 1 stays at 1, so repeated calls keep returning the EndToken.
        if(this.index < this.tokens.size() - 1)
            this.index++;
        return current();
    }

    /**
     * The token `ahead` places after the current one (the EndToken past the end).
     */
    public Token peek(final int ahead)
    {
        // With three tokens, index 0 and ahead 5 give min(5, 2) = 2, the EndToken.
        return this.tokens.get(Math.min(this.index + ahead, this.tokens.size() - 1));
    }

    private Position position(final int at)
    {
        // The column counts from 1: lineStart 10 and at 13 give column 4.
        return new Position(this.line, at - this.lineStart + 1);
    }

    private char at(final int i)
    {
        // Returns '\0' past the end so lookahead checks such as at(offset + 1) never index out of
        // range.
        return i < this.text.length() ? this.text.charAt(i) : '\0';
    }

    private void skipSpaceAndComments()
    {
        while(this.offset < this.text.length())
        {
            final char c = this.text.charAt(this.offset);
            // A newline is counted here before the generic whitespace branch; '\r' is plain
            // whitespace, so "\r\n" counts as one line.
            if(c == '\n')
            {
                this.offset++;
                this.line++;
                this.lineStart = this.offset;
            }
            else if(Character.isWhitespace(c))
                this.offset++;
            else if(c == '/' && at(this.offset + 1) == '/')
            {
                // Stops on the '\n' without consuming it, so the newline branch above counts the
                // line.
                while(this.offset < this.text.length() && this.text.charAt(this.offset) != '\n')
                    this.offset++;
            }
            else if(c == '/' && at(this.offset + 1) == '*')
            {
                this.offset += 2;
                // Newlines inside a block comment are counted too, so positions after it stay
                // right.
                while(this.offset < this.text.length() && !(this.text.charAt(this.offset) == '*' && at(this.offset + 1) == '/'))
                {
                    if(this.text.charAt(this.offset) == '\n')
                    {
                        this.line++;
                        this.lineStart = this.offset + 1;
                    }
                    this.offset++;
                }
                this.offset = Math.min(this.offset + 2, this.text.length());
            }
            else
                return;
        }
    }

    private Token scan() throws UnknownEscapeCharacterException, UnrecognizedTokenException, UnterminatedStringException
    {
        skipSpaceAndComments();
        final int start = this.offset;
        // The position is taken after skipping, so it marks the token's first character; for the
        // EndToken it is the end of the text.
        final Position position = position(start);
        if(start >= this.text.length())
            return new EndToken(position);

        final char c = this.text.charAt(start);
        if(Character.isLetter(c) || c == '_')
        {
            // Keywords come out as identifiers too; Character.isLetter also admits non-ASCII
            // letters.
            while(Character.isLetterOrDigit(at(this.offset)) || at(this.offset) == '_')
                this.offset++;
            return new IdentifierToken(this.text.substring(start, this.offset), position);
        }
        // A point starts a number only before a digit: ".5" is a number, while "." before a letter
        // falls through to the symbols.
        if(Character.isDigit(c) || (c == '.' && Character.isDigit(at(start + 1))))
            return scanNumber(start, position);
        if(c == '"' || c == '\'')
            return scanQuoted(c, start, position);
        if(c == '#')
        {
            this.offset++;
            // Takes '#' and every following hex digit. Color.parseHex decides which lengths are
            // valid, and either failure becomes an UnrecognizedTokenException at the '#'.
            while(Character.digit(at(this.offset), 16) >= 0)
                this.offset++;
            final String hex = this.text.substring(start, this.offset);
            try
            {
                return new LiteralToken(hex, position, Color.parseHex(hex));
            }
            catch(final ColorParseException | NumberFormatException e)
            {
                throw new UnrecognizedTokenException("Malformed colour '" + hex + "'", position);
            }
        }
        // Matching follows the SYMBOLS order, so for ">>=x" the entry ">>=" wins over ">>" and
        // ">".
        for(final String symbol : SYMBOLS)
        {
            if(this.text.startsWith(symbol, start))
            {
                this.offset += symbol.length();
                return new SymbolToken(symbol, position);
            }
        }
        // Any other character, such as '@' or '$', ends scanning with an error.
        throw new UnrecognizedTokenException("Unrecognized character '" + c + "'", position);
    }

    /**
     * Decimal or `0x` hexadecimal integers are int, or long with the suffix L; a number with a
     * point or an exponent is a double, or a float with the suffix f; the suffix d makes a double.
     */
    private Token scanNumber(final int start, final Position position) throws UnrecognizedTokenException
    {
        boolean hex = false, decimal = false;
        // For "0x1F" the cursor moves past all hex digits. Plain "0x" leaves empty digits after
        // the prefix, which the parse below rejects as a malformed number.
        if(at(start) == '0' && (at(start + 1) == 'x' || at(start + 1) == 'X'))
        {
            hex = true;
            this.offset += 2;
            while(Character.digit(at(this.offset), 16) >= 0)
                this.offset++;
        }
        else
        {
            // When the number starts with '.', this loop consumes nothing and the point check
            // below takes over.
            while(Character.isDigit(at(this.offset)))
                this.offset++;
            // A point needs a digit after it, so in "1.foo" the number is 1 and '.' becomes a
            // symbol.
            if(at(this.offset) == '.' && Character.isDigit(at(this.offset + 1)))
            {
                decimal = true;
                this.offset++;
                while(Character.isDigit(at(this.offset)))
                    this.offset++;
            }
            // An exponent needs a digit, optionally after a sign. Adding 2 skips the 'e' and
            // either the sign or the first digit; the loop takes the rest.
            if((at(this.offset) == 'e' || at(this.offset) == 'E')
               && (Character.isDigit(at(this.offset + 1))
                   || ((at(this.offset + 1) == '-' || at(this.offset + 1) == '+') && Character.isDigit(at(this.offset + 2)))))
            {
                decimal = true;
                this.offset += 2;
                while(Character.isDigit(at(this.offset)))
                    this.offset++;
            }
        }
        // The digits exclude the suffix, which is why they can go straight to the parse methods.
        final String digits = this.text.substring(start, this.offset);
        final char suffix = Character.toLowerCase(at(this.offset));
        // The suffix is compared in lower case, so L, F and D work too. For hex, f and d were
        // already taken as digits.
        if(suffix == 'l' || (!hex && (suffix == 'f' || suffix == 'd')))
            this.offset++;
        // A letter, digit or underscore right after the number is an error; "12ab" reports
        // "Malformed number '12a'".
        if(Character.isLetterOrDigit(at(this.offset)) || at(this.offset) == '_')
            throw new UnrecognizedTokenException("Malformed number '" + this.text.substring(start, this.offset + 1) + "'", position);

        final String written = this.text.substring(start, this.offset);
        try
        {
            final Object value;
            // "0xFFFFFFFF" parses unsigned to -1, while "2147483648" without L fails, since '-' is
            // a separate symbol token. "1.5L" reaches Long.parseLong and fails as malformed.
            if(suffix == 'l')
                value = hex ? Long.parseUnsignedLong(digits.substring(2), 16) : Long.parseLong(digits);
            else if(hex)
                value = Integer.parseUnsignedInt(digits.substring(2), 16);
            else if(suffix == 'f')
                value = Float.parseFloat(digits);
            else if(decimal || suffix == 'd')
                value = Double.parseDouble(digits);
            else
                value = Integer.parseInt(digits);
            // The token text keeps the suffix as written, while the value comes from the digits
            // alone.
            return new LiteralToken(written, position, value);
        }
        catch(final NumberFormatException e)
        {
            throw new UnrecognizedTokenException("Malformed number '" + written + "'", position);
        }
    }

    /**
     * A string in double quotes or a single character in single quotes, with the escapes
     * \n \t \r \b \f \0 \" \' \\ and \\uXXXX.
     */
    private Token scanQuoted(final char quote, final int start, final Position position)
        throws UnknownEscapeCharacterException, UnrecognizedTokenException, UnterminatedStringException
    {
        final StringBuilder value = new StringBuilder();
        // Steps past the opening quote.
        this.offset++;
        while(true)
        {
            // A literal cannot span lines; a newline must be written as the \n escape.
            if(this.offset >= this.text.length() || at(this.offset) == '\n')
                throw new UnterminatedStringException("Unterminated " + (quote == '"' ? "string" : "character"), position);
            char c = this.text.charAt(this.offset++);
            // Only the same kind of quote closes the literal, so "it's" keeps its single quote as
            // an ordinary character.
            if(c == quote)
                break;
            if(c == '\\')
            {
                final char e = at(this.offset++);
                switch(e)
                {
                    case 'n': c = '\n'; break;
                    case 't': c = '\t'; break;
                    case 'r': c = '\r'; break;
                    case 'b': c = '\b'; break;
                    case 'f': c = '\f'; break;
                    case '0': c = '\0'; break;
                    case '"': case '\'': case '\\': c = e; break;
                    case 'u':
                        try
                        {
                            // Takes exactly the next four characters as hex. Too few before the
                            // end throws IndexOutOfBoundsException, and non-hex throws
                            // NumberFormatException; both are reported as a malformed escape.
                            c = (char)Integer.parseInt(this.text.substring(this.offset, this.offset + 4), 16);
                            this.offset += 4;
                            break;
                        }
                        catch(final NumberFormatException | IndexOutOfBoundsException x)
                        {
                            // offset - 2 is the backslash, because the offset is past the escape
                            // letter here.
                            throw new UnknownEscapeCharacterException("Malformed escape '\\u'", position(this.offset - 2));
                        }
                    default:
                        throw new UnknownEscapeCharacterException("Unknown escape character '\\" + e + "'", position(this.offset - 2));
                }
            }
            value.append(c);
        }
        // The written text includes both quotes.
        final String written = this.text.substring(start, this.offset);
        if(quote == '"')
            return new LiteralToken(written, position, value.toString());
        // After escapes a character literal must hold exactly one character: '\n' is accepted, ''
        // and 'ab' are not.
        if(value.length() != 1)
            throw new UnrecognizedTokenException("A character literal holds one character", position);
        return new LiteralToken(written, position, Character.valueOf(value.charAt(0)));
    }
}
