package com.drarovan.ramona.script;

import com.drarovan.ramona.expression.parser.ExpressionParser;
import com.drarovan.ramona.expression.parser.UnexpectedTokenException;
import com.drarovan.ramona.expression.scanner.ExpressionScanner;

/**
 * Reads a script file statement by statement from a scanner that the caller may also advance
 * itself between statements (as UserScriptLoader does for its `user NAME` headers).
 */
public class ScriptParser
{
    private final ExpressionParser parser;

    public ScriptParser(final ExpressionScanner scanner)
    {
        // The parser reads from the caller's scanner, so tokens the caller consumes between
        // statements are never parsed as part of a statement.
        this.parser = new ExpressionParser(scanner);
    }

    /**
     * Parses the statement at the scanner's current token and leaves the scanner after it.
     */
    public ScriptHandle parseStatement() throws UnexpectedTokenException
    {
        return new ScriptHandle(this.parser.parseStatement());
    }
}
