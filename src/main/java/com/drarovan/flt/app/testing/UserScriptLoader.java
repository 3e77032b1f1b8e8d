/*
 * Parses a UTF-8 script file into rule blocks, each opened by the word user followed by a name.
 * Each statement after a header is stored in that header's TestContext along with its line number.
 * Each distinct name maps to one DocumentScriptHost, which is kept both in order of first
 * appearance and by name for lookup. Settings are not read from the file: they start unset and are
 * attached later through the setter.
 */
package com.drarovan.flt.app.testing;

import com.drarovan.ramona.expression.parser.UnexpectedTokenException;
import com.drarovan.ramona.expression.scanner.EndToken;
import com.drarovan.ramona.expression.scanner.ExpressionScanner;
import com.drarovan.ramona.expression.scanner.IdentifierToken;
import com.drarovan.ramona.expression.scanner.UnknownEscapeCharacterException;
import com.drarovan.ramona.expression.scanner.UnrecognizedTokenException;
import com.drarovan.ramona.expression.scanner.UnterminatedStringException;
import com.drarovan.ramona.script.ScriptParser;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.Settings;

public class UserScriptLoader
{
    public UserScriptLoader(final File file)
        throws UnexpectedTokenException, UnknownEscapeCharacterException,
               UnrecognizedTokenException, UnterminatedStringException,
               IOException
    {
        this.file = file;

        final ExpressionScanner scanner = new ExpressionScanner(new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF8")));
        final ScriptParser parser = new ScriptParser(scanner);

        TestContext tc = null;

        // Each pass consumes one statement, with an optional user header before it, until the
        // scanner reaches the end token.
        while(!(scanner.current() instanceof EndToken))
        {
            if(scanner.current() instanceof IdentifierToken)
            {
                final IdentifierToken ti = (IdentifierToken)scanner.current();
                // The word user counts as a header only when it is an identifier at the start of a
                // statement.
                if(ti.getText().equals("user"))
                {
                    scanner.next();
                    // The token after user must be an identifier; any other token fails with a
                    // ClassCastException rather than a parse exception.
                    final String name = ((IdentifierToken)scanner.current()).getText();
                    scanner.next();

                    // Repeating a name reuses the same DocumentScriptHost but still starts a new
                    // context, so one user can own several rule blocks in file order.
                    DocumentScriptHost user = (DocumentScriptHost)this.userMap.get(name);
                    if(user == null)
                    {
                        user = new DocumentScriptHost(name);
                        this.users.add(user);
                        this.userMap.put(name, user);
                    }

                    tc = new TestContext(user);
                    this.rules.add(tc);
                }
            }

            // Each statement is attached to the most recent user block along with its starting
            // line, taken after any header and before parsing advances the scanner past it.
            final int line = scanner.current().getPosition().getLine();
            // A statement that comes before any user header leaves tc null and fails with a
            // NullPointerException, so the file must begin with a user line.
            tc.addEntry(parser.parseStatement(), line);
        }
    }

    public File getFile()
    {
        return this.file;
    }

    public List getUsers()
    {
        return this.users;
    }

    public DocumentScriptHost getUser(final String name)
    {
        // Returns null for a name that never appeared in a header.
        return (DocumentScriptHost)this.userMap.get(name);
    }

    public List getRules()
    {
        return this.rules;
    }

    public Settings getSettings()
    {
        return this.settings;
    }

    public void setSettings(final Settings s)
    {
        this.settings = s;
    }

    private final File file;

    /**
     * Rule blocks in file order; a name repeated in several headers adds one entry for each
     * header.
     */
    private final List rules = new ArrayList();

    /**
     * Distinct users in order of first appearance, the same objects that userMap holds as values.
     */
    private final List users = new ArrayList();

    private final Map userMap = new HashMap();

    private Settings settings;
}
