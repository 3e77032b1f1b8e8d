/*
 * Turns the tokens of one ExpressionScanner into an Expression tree through mutually recursive
 * methods, each handling one precedence level and calling the next tighter one. All of them share
 * the scanner's cursor. accept, expect and name advance it only when the current token matches,
 * while isLambda and isCast use peek to look ahead without consuming anything. parse wraps a
 * string in a scanner, runs parseExpression and rejects leftover tokens; parseStatement is the
 * entry for statements, which reach expressions through statement. Every syntax error is an
 * UnexpectedTokenException carrying the token found and, mostly, what was expected instead.
 */
package com.drarovan.ramona.expression.parser;

import com.drarovan.ramona.expression.Assignment;
import com.drarovan.ramona.expression.BlockExpression;
import com.drarovan.ramona.expression.BooleanLiteral;
import com.drarovan.ramona.expression.BreakStatement;
import com.drarovan.ramona.expression.CallExpression;
import com.drarovan.ramona.expression.CastExpression;
import com.drarovan.ramona.expression.CharacterLiteral;
import com.drarovan.ramona.expression.ColorLiteral;
import com.drarovan.ramona.expression.CompoundAssignment;
import com.drarovan.ramona.expression.ConditionalExpression;
import com.drarovan.ramona.expression.ConstructorCall;
import com.drarovan.ramona.expression.ContinueStatement;
import com.drarovan.ramona.expression.DecrementExpression;
import com.drarovan.ramona.expression.DoubleLiteral;
import com.drarovan.ramona.expression.Expression;
import com.drarovan.ramona.expression.ExpressionException;
import com.drarovan.ramona.expression.FloatLiteral;
import com.drarovan.ramona.expression.ForLoop;
import com.drarovan.ramona.expression.FunctionCall;
import com.drarovan.ramona.expression.IfExpression;
import com.drarovan.ramona.expression.IncrementExpression;
import com.drarovan.ramona.expression.IndexedMemberAccess;
import com.drarovan.ramona.expression.InstanceOfExpression;
import com.drarovan.ramona.expression.IntegerLiteral;
import com.drarovan.ramona.expression.LambdaExpression;
import com.drarovan.ramona.expression.ListExpression;
import com.drarovan.ramona.expression.LogicalAnd;
import com.drarovan.ramona.expression.LogicalNot;
import com.drarovan.ramona.expression.LogicalOr;
import com.drarovan.ramona.expression.LongLiteral;
import com.drarovan.ramona.expression.MapExpression;
import com.drarovan.ramona.expression.MemberAccess;
import com.drarovan.ramona.expression.MethodCall;
import com.drarovan.ramona.expression.NullLiteral;
import com.drarovan.ramona.expression.OperatorExpression;
import com.drarovan.ramona.expression.ParenthesizedExpression;
import com.drarovan.ramona.expression.ReturnStatement;
import com.drarovan.ramona.expression.StringLiteral;
import com.drarovan.ramona.expression.ThisReference;
import com.drarovan.ramona.expression.TypeReference;
import com.drarovan.ramona.expression.UnaryMinus;
import com.drarovan.ramona.expression.VariableDeclaration;
import com.drarovan.ramona.expression.VariableReference;
import com.drarovan.ramona.expression.WhileLoop;
import com.drarovan.ramona.expression.scanner.EndToken;
import com.drarovan.ramona.expression.scanner.ExpressionScanner;
import com.drarovan.ramona.expression.scanner.IdentifierToken;
import com.drarovan.ramona.expression.scanner.LiteralToken;
import com.drarovan.ramona.expression.scanner.Token;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.BitwiseNot;
import unnamed.Color;
import unnamed.ShiftLeft;
import unnamed.ShiftRight;
import unnamed.UnsignedShiftRight;

/**
 * Recursive-descent parser of the language, reading the tokens of an ExpressionScanner from its
 * current token on. Operators, from the loosest to the tightest binding:
 * assignment (= += -= *= /= %= &= |= ^= <<= >>= >>>=, right to left), lambda (->),
 * ?:, ||, &&, |, ^, &, == !=, < > <= >= instanceof, << >> >>>, + -, * / %,
 * the prefix operators - ! ~ ++ -- and casts, then . [] () and the postfix ++ --.
 * Statements: blocks, if/else, while, for, return, break, continue, `var` declarations and
 * expressions, each optionally ended by a semicolon.
 */
public class ExpressionParser
{
    /**
     * Words that name() and isName refuse as identifiers, so `var if` fails. Of these, true,
     * false, null, this and new are recognised by primary, instanceof by binary and the rest by
     * statement.
     */
    private static final Set<String> KEYWORDS = new HashSet<>(Arrays.asList(
        "if", "else", "while", "for", "return", "break", "continue", "var", "true", "false", "null", "this",
        "new", "instanceof"));

    /**
     * A single one of these names in parentheses makes a cast without looking at what follows.
     * Dotted names never count, since isCast checks this only when i == 2.
     */
    private static final Set<String> BUILTIN_TYPES = new HashSet<>(Arrays.asList(
        "int", "long", "float", "double", "boolean", "string"));

    /**
     * Rows for binary(level), from index 0 (loosest) to index 7 (tightest). Row 4 also hosts
     * instanceof through the hard-coded level == 4 in binary, so reordering rows moves instanceof
     * too.
     */
    private static final String[][] BINARY_LEVELS = {
        { "|" }, { "^" }, { "&" }, { "==", "!=" }, { "<", ">", "<=", ">=" }, { "<<", ">>", ">>>" }, { "+", "-" },
        { "*", "/", "%" }
    };

    /**
     * parseExpression drops the trailing '=' of these to get the operator, so ">>>=" yields ">>>".
     */
    private static final Set<String> COMPOUND = new HashSet<>(Arrays.asList(
        "+=", "-=", "*=", "/=", "%=", "&=", "|=", "^=", "<<=", ">>=", ">>>="));

    /**
     * The one cursor every parsing method reads and advances, so the methods only work when called
     * in grammar order.
     */
    private final ExpressionScanner scanner;

    public ExpressionParser(final ExpressionScanner scanner)
    {
        this.scanner = scanner;
    }

    /**
     * Parses a whole text as one expression.
     */
    public static Expression parse(final String text) throws ExpressionException
    {
        final ExpressionScanner scanner;
        try
        {
            scanner = new ExpressionScanner(new StringReader(text));
        }
        catch(final IOException e)
        {
            // The scanner constructor declares IOException; it is rethrown unchecked so parse
            // itself only declares ExpressionException.
            throw new IllegalStateException(e);
        }
        final ExpressionParser parser = new ExpressionParser(scanner);
        final Expression expression = parser.parseExpression();
        // Trailing tokens are an error: for "1 + 2)" parseExpression stops at ")", which is
        // reported here instead of being ignored.
        if(!(scanner.current() instanceof EndToken))
            throw new UnexpectedTokenException(scanner.current());
        return expression;
    }

    // ---------------------------------------------------------------- tokens

    private Token current()
    {
        return this.scanner.current();
    }

    private boolean at(final String symbol)
    {
        return current().is(symbol);
    }

    private boolean atKeyword(final String keyword)
    {
        // Keywords arrive as identifier tokens, so they are told apart from names only by their
        // text.
        return current() instanceof IdentifierToken && current().getText().equals(keyword);
    }

    private boolean accept(final String symbol)
    {
        // Consumes nothing on a mismatch, so callers can try several alternatives in a row.
        if(!at(symbol))
            return false;
        this.scanner.next();
        return true;
    }

    private void expect(final String symbol) throws UnexpectedTokenException
    {
        if(!accept(symbol))
            throw new UnexpectedTokenException(current(), "'" + symbol + "'");
    }

    private String name() throws UnexpectedTokenException
    {
        final Token token = current();
        // Keywords are rejected, so `var while` or a parameter named `null` fails here.
        if(!(token instanceof IdentifierToken) || KEYWORDS.contains(token.getText()))
            throw new UnexpectedTokenException(token, "a name");
        this.scanner.next();
        return token.getText();
    }

    private boolean isName(final Token token)
    {
        return token instanceof IdentifierToken && !KEYWORDS.contains(token.getText());
    }

    // ---------------------------------------------------------------- statements

    public Expression parseStatement() throws UnexpectedTokenException
    {
        final Expression statement = statement();
        // The semicolon is optional, so inside a block both `a = 1; b = 2` and `a = 1 b = 2` give
        // two statements.
        accept(";");
        return statement;
    }

    private Expression statement() throws UnexpectedTokenException
    {
        if(at("{"))
            return block();
        if(atKeyword("if"))
        {
            this.scanner.next();
            expect("(");
            final Expression condition = parseExpression();
            expect(")");
            // Each branch is a parseStatement, so `if (c) x; else y;` works: the then-branch
            // consumes its own ';' before the else is checked. A nested if takes the nearest else
            // first.
            final Expression then = parseStatement();
            Expression otherwise = null;
            if(atKeyword("else"))
            {
                this.scanner.next();
                otherwise = parseStatement();
            }
            return new IfExpression(condition, then, otherwise);
        }
        if(atKeyword("while"))
        {
            this.scanner.next();
            expect("(");
            final Expression condition = parseExpression();
            expect(")");
            return new WhileLoop(condition, parseStatement());
        }
        if(atKeyword("for"))
        {
            this.scanner.next();
            expect("(");
            // The initializer is empty (null), a `var` declaration or an expression; `for(;;)`
            // leaves all three headers null.
            final Expression init = at(";") ? null : atKeyword("var") ? declaration() : parseExpression();
            expect(";");
            final Expression condition = at(";") ? null : parseExpression();
            expect(";");
            final Expression update = at(")") ? null : parseExpression();
            expect(")");
            return new ForLoop(init, condition, update, parseStatement());
        }
        if(atKeyword("return"))
        {
            this.scanner.next();
            // A return directly before ';', '}' or the end carries no value, so `{ return }` gives
            // a null result expression.
            final boolean bare = at(";") || at("}") || current() instanceof EndToken;
            return new ReturnStatement(bare ? null : parseExpression());
        }
        if(atKeyword("break"))
        {
            this.scanner.next();
            return new BreakStatement();
        }
        if(atKeyword("continue"))
        {
            this.scanner.next();
            return new ContinueStatement();
        }
        if(atKeyword("var"))
            return declaration();
        return parseExpression();
    }

    private Expression block() throws UnexpectedTokenException
    {
        expect("{");
        final List<Expression> statements = new ArrayList<>();
        while(!accept("}"))
        {
            // Without this check the loop would reach primary at the end of input and report a
            // missing expression rather than a missing '}'.
            if(current() instanceof EndToken)
                throw new UnexpectedTokenException(current(), "'}'");
            statements.add(parseStatement());
        }
        return new BlockExpression(statements);
    }

    private Expression declaration() throws UnexpectedTokenException
    {
        // Skips the `var` that the caller has already seen; `var x` with no '=' gets a null
        // initializer.
        this.scanner.next();
        final String name = name();
        return new VariableDeclaration(name, accept("=") ? parseExpression() : null);
    }

    // ---------------------------------------------------------------- expressions

    public Expression parseExpression() throws UnexpectedTokenException
    {
        // Lambdas are tested first because `x -> ...` and `(a, b) -> ...` begin exactly like a
        // variable or a parenthesized expression.
        if(isLambda())
            return lambda();
        final Expression left = conditional();
        // The right side recurses, so `a = b = 1` groups as a = (b = 1). The left side may be any
        // conditional; whether it can be assigned is not checked here.
        if(accept("="))
            return new Assignment(left, parseExpression());
        // Both tests must hold: the text is one of COMPOUND and the token itself matches that text
        // the way at() does.
        if(COMPOUND.contains(current().getText()) && current().is(current().getText()))
        {
            final String operator = current().getText();
            this.scanner.next();
            // Removing the last character gives the plain operator, e.g. "<<=" becomes "<<" and
            // "+=" becomes "+".
            return new CompoundAssignment(operator.substring(0, operator.length() - 1), left, parseExpression());
        }
        return left;
    }

    /**
     * `name ->`, `() ->` or `(a, b, ...) ->`.
     */
    private boolean isLambda()
    {
        if(isName(current()))
            return this.scanner.peek(1).is("->");
        if(!at("("))
            return false;
        // Walks `( name , name , ... ) ->` two tokens at a time, with i on a name and i + 1 on ','
        // or ')'. For `(a, b) ->`: peek(1)=a, peek(2)=',', i=3, peek(3)=b, peek(4)=')',
        // peek(5)='->', so true. `(a + b)` stops at '+' and returns false.
        int i = 1;
        if(this.scanner.peek(i).is(")"))
            return this.scanner.peek(i + 1).is("->");
        while(isName(this.scanner.peek(i)))
        {
            if(this.scanner.peek(i + 1).is(")"))
                return this.scanner.peek(i + 2).is("->");
            if(!this.scanner.peek(i + 1).is(","))
                return false;
            i += 2;
        }
        return false;
    }

    private Expression lambda() throws UnexpectedTokenException
    {
        final List<String> parameters = new ArrayList<>();
        if(accept("("))
        {
            while(!accept(")"))
            {
                // Commas go between parameters only; `(a,)` fails in name() at ')' and `(,a)`
                // fails in expect.
                if(!parameters.isEmpty())
                    expect(",");
                parameters.add(name());
            }
        }
        else
            parameters.add(name());
        expect("->");
        // A body starting with '{' is always parsed as a block, so a lambda returning a map
        // literal needs parentheses around it.
        return new LambdaExpression(parameters, at("{") ? block() : parseExpression());
    }

    private Expression conditional() throws UnexpectedTokenException
    {
        final Expression condition = logicalOr();
        if(!accept("?"))
            return condition;
        // The middle part is a full expression, so it may hold assignments or lambdas. The last
        // part recurses into conditional, so `a ? b : c ? d : e` groups as a ? b : (c ? d : e).
        final Expression ifTrue = parseExpression();
        expect(":");
        return new ConditionalExpression(condition, ifTrue, conditional());
    }

    private Expression logicalOr() throws UnexpectedTokenException
    {
        Expression left = logicalAnd();
        // Looping rather than recursing makes || left-associative: `a || b || c` is (a || b) || c.
        while(accept("||"))
            left = new LogicalOr(left, logicalAnd());
        return left;
    }

    private Expression logicalAnd() throws UnexpectedTokenException
    {
        Expression left = binary(0);
        while(accept("&&"))
            left = new LogicalAnd(left, binary(0));
        return left;
    }

    /**
     * The binary operators of BINARY_LEVELS[level] and tighter, left to right. The shifts get their
     * own nodes; the other operators depend on the operand types and stay OperatorExpressions.
     */
    private Expression binary(final int level) throws UnexpectedTokenException
    {
        // Past the last row the operand is a unary expression, which ends the descent through the
        // levels.
        if(level == BINARY_LEVELS.length)
            return unary();
        Expression left = binary(level + 1);
        while(true)
        {
            // instanceof shares the relational level but takes a type name on the right, e.g. `x
            // instanceof a.B`, and the loop continues so further comparisons can follow.
            if(level == 4 && atKeyword("instanceof"))
            {
                this.scanner.next();
                left = new InstanceOfExpression(left, type());
                continue;
            }
            final String operator = operatorAt(BINARY_LEVELS[level]);
            if(operator == null)
                return left;
            this.scanner.next();
            // The right operand is parsed one level tighter and the loop folds into left, so `a -
            // b - c` becomes (a - b) - c while `a - b * c` keeps b * c together.
            final Expression right = binary(level + 1);
            switch(operator)
            {
                case "<<": left = new ShiftLeft(left, right); break;
                case ">>": left = new ShiftRight(left, right); break;
                case ">>>": left = new UnsignedShiftRight(left, right); break;
                default: left = new OperatorExpression(operator, left, right);
            }
        }
    }

    private String operatorAt(final String[] operators)
    {
        // Gives the first operator of the row that matches the current token, or null when none
        // does, which ends the loop in binary.
        for(final String operator : operators)
            if(at(operator))
                return operator;
        return null;
    }

    private Expression unary() throws UnexpectedTokenException
    {
        // Each prefix operator recurses into unary, so they stack, e.g. `- -x` or `!!b`; the true
        // flag marks ++ and -- as prefix.
        if(accept("-"))
            return new UnaryMinus(unary());
        if(accept("!"))
            return new LogicalNot(unary());
        if(accept("~"))
            return new BitwiseNot(unary());
        if(accept("++"))
            return new IncrementExpression(unary(), true);
        if(accept("--"))
            return new DecrementExpression(unary(), true);
        // Casts are checked before primary because `(T)x` and `(a + b)` both open with '('.
        if(isCast())
        {
            expect("(");
            final TypeReference type = type();
            expect(")");
            // The cast operand is a unary expression, so `(int)a + b` casts only a.
            return new CastExpression(type, unary());
        }
        return postfix(primary());
    }

    /**
     * `(int)`, `(string)` and the other built-in types always start a cast; `(Name)` or
     * `(a.b.Name)` does when an operand follows that cannot continue a parenthesized expression
     * (a name, a literal, `(`, `!` or `~`).
     */
    private boolean isCast()
    {
        if(!at("(") || !isName(this.scanner.peek(1)))
            return false;
        // Skips `.name` pairs, leaving i on the token after the last name. For `(a.b.C)`:
        // peek(2)='.', peek(3)=b, i=4, peek(4)='.', peek(5)=C, i=6, and peek(6) must be ')'.
        int i = 2;
        while(this.scanner.peek(i).is(".") && isName(this.scanner.peek(i + 1)))
            i += 2;
        if(!this.scanner.peek(i).is(")"))
            return false;
        // i == 2 means a single name inside the parentheses.
        if(i == 2 && BUILTIN_TYPES.contains(this.scanner.peek(1).getText()))
            return true;
        // The token after ')' decides: `(T)y` and `(T)(y)` are casts, while `(x) - y` stays a
        // subtraction and `(x) instanceof T` stays a test.
        final Token next = this.scanner.peek(i + 1);
        return next instanceof IdentifierToken && !next.getText().equals("instanceof")
               || next instanceof LiteralToken || next.is("(") || next.is("!") || next.is("~");
    }

    private TypeReference type() throws UnexpectedTokenException
    {
        final StringBuilder name = new StringBuilder(name());
        // The dot is consumed only when a name follows, so the type ends cleanly before any other
        // use of '.'.
        while(at(".") && isName(this.scanner.peek(1)))
        {
            this.scanner.next();
            name.append('.').append(name());
        }
        return new TypeReference(name.toString());
    }

    private Expression postfix(Expression expression) throws UnexpectedTokenException
    {
        // Applies suffixes left to right until none matches, so `a.b(c)[0]++` nests as increment
        // of index of method call.
        while(true)
        {
            if(accept("."))
            {
                final String member = name();
                // A member followed by '(' becomes a method call with arguments, otherwise a plain
                // member access.
                expression = at("(") ? new MethodCall(expression, member, arguments())
                                     : new MemberAccess(expression, member);
            }
            else if(accept("["))
            {
                expression = new IndexedMemberAccess(expression, parseExpression());
                expect("]");
            }
            else if(at("("))
                expression = new CallExpression(expression, arguments());
            else if(accept("++"))
                expression = new IncrementExpression(expression, false);
            else if(accept("--"))
                expression = new DecrementExpression(expression, false);
            else
                return expression;
        }
    }

    private List<Expression> arguments() throws UnexpectedTokenException
    {
        expect("(");
        final List<Expression> arguments = new ArrayList<>();
        while(!accept(")"))
        {
            // Commas only between arguments; `f(1,)` fails when parseExpression meets ')'.
            if(!arguments.isEmpty())
                expect(",");
            arguments.add(parseExpression());
        }
        return arguments;
    }

    private Expression primary() throws UnexpectedTokenException
    {
        final Token token = current();
        if(token instanceof LiteralToken)
        {
            this.scanner.next();
            // The literal's value type picks the node; values matching none of the listed types
            // are treated as strings.
            final Object value = ((LiteralToken)token).getValue();
            if(value instanceof Integer)
                return new IntegerLiteral((Integer)value);
            if(value instanceof Long)
                return new LongLiteral((Long)value);
            if(value instanceof Float)
                return new FloatLiteral((Float)value);
            if(value instanceof Double)
                return new DoubleLiteral((Double)value);
            if(value instanceof Character)
                return new CharacterLiteral((Character)value);
            if(value instanceof Color)
                return new ColorLiteral((Color)value);
            return new StringLiteral((String)value);
        }
        if(token instanceof IdentifierToken)
        {
            switch(token.getText())
            {
                // Keyword literals are handled before the default case, whose name() would reject
                // them.
                case "true": this.scanner.next(); return new BooleanLiteral(true);
                case "false": this.scanner.next(); return new BooleanLiteral(false);
                case "null": this.scanner.next(); return new NullLiteral();
                case "this": this.scanner.next(); return new ThisReference();
                case "new":
                {
                    this.scanner.next();
                    final TypeReference type = type();
                    // `new` needs a type and an argument list, e.g. `new a.B(1)`; arguments()
                    // fails without '('.
                    return new ConstructorCall(type, arguments());
                }
                default:
                {
                    // Other keywords in this position, such as `while`, fail in name(); a name
                    // followed by '(' is a function call rather than a variable.
                    final String name = name();
                    return at("(") ? new FunctionCall(name, arguments()) : new VariableReference(name);
                }
            }
        }
        if(accept("("))
        {
            // The inner part is a full expression, so `(a = 1)` is allowed; the parentheses stay
            // in the tree as their own node.
            final Expression inner = parseExpression();
            expect(")");
            return new ParenthesizedExpression(inner);
        }
        if(accept("["))
        {
            final List<Expression> elements = new ArrayList<>();
            // List literal such as `[1, 2]`; `[]` gives an empty list.
            while(!accept("]"))
            {
                if(!elements.isEmpty())
                    expect(",");
                elements.add(parseExpression());
            }
            return new ListExpression(elements);
        }
        if(accept("{"))
        {
            final List<Expression> keys = new ArrayList<>();
            final List<Expression> values = new ArrayList<>();
            while(!accept("}"))
            {
                if(!keys.isEmpty())
                    expect(",");
                // A bare name followed by ':' becomes a string key, so `{a: 1}` has the key "a"
                // and not the value of variable a; `{x + 1: 2}` uses an expression key.
                keys.add(isName(current()) && this.scanner.peek(1).is(":") ? new StringLiteral(name()) : parseExpression());
                expect(":");
                values.add(parseExpression());
            }
            return new MapExpression(keys, values);
        }
        // Any other token cannot start an expression, e.g. a stray ')' or an operator like '*'.
        throw new UnexpectedTokenException(token, "an expression");
    }
}
