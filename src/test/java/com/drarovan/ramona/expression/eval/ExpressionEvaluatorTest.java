/*
 * Exercises the expression parser and evaluator. It covers operator precedence, numeric promotion,
 * string concatenation and casts, and the exception raised for each runtime error. It also covers
 * member access on a bound object or a variable, where snake_case names reach getter and setter
 * methods, and errors from null access and out-of-range indexes. Script statements are parsed one
 * at a time and run against the same evaluator, so variables and native functions set on it are
 * shared.
 */
package com.drarovan.ramona.expression.eval;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.NativeFunction;
import com.drarovan.ramona.expression.ExpressionException;
import com.drarovan.ramona.expression.parser.ExpressionParser;
import com.drarovan.ramona.expression.parser.UnexpectedTokenException;
import com.drarovan.ramona.expression.scanner.EndToken;
import com.drarovan.ramona.expression.scanner.ExpressionScanner;
import com.drarovan.ramona.expression.scanner.UnterminatedStringException;
import com.drarovan.ramona.script.ScriptParser;

import java.io.StringReader;
import java.util.Arrays;
import java.util.Collections;

import org.junit.jupiter.api.Test;

import unnamed.FunctionType;

class ExpressionEvaluatorTest
{
    public static class Clip extends CoreBinding
    {
        private double gain = 1.0;

        public String getName() { return "intro"; }
        public int getStartTime() { return 16; }
        public double getGain() { return gain; }
        public void setGain(final double gain) { this.gain = gain; }
    }

    private final ExpressionEvaluator evaluator = new ExpressionEvaluator();

    private Object eval(final String text) throws ExpressionException
    {
        return evaluator.evaluate(ExpressionParser.parse(text));
    }

    @Test
    void arithmeticFollowsPrecedenceAndOperandTypes() throws Exception
    {
        // 2 * 3 = 6 and 8 / 4 = 2, then 1 + 6 - 2 = 5.
        assertEquals(5, eval("1 + 2 * 3 - 8 / 4"));
        assertEquals(9, eval("(1 + 2) * 3"));
        // -(5) % 4 gives -1: the remainder keeps the sign of the left operand.
        assertEquals(-1, eval("-(2 + 3) % 4"));
        // 5 / 2 is integer division giving 2 before the 1.0 promotes the result, so 1 + 2.0 + 0.5
        // = 3.5.
        assertEquals(3.5, eval("1 + 5 / 2 * 1.0 + 0.5"));
        // The L suffix makes the product a long; 5000000000 does not fit in an int.
        assertEquals(5000000000L, eval("5 * 1000000000L"));
        // The left side is true, since 7 % 3 = 1, 2.5 >= 2 and !(false) all hold, so || must skip
        // 1 / 0, which on its own throws.
        assertEquals(true, eval("7 % 3 == 1 && 2.5 >= 2 && !(1 > 2) || 1 / 0 == 0"));
        // Evaluated left to right, each + concatenates once the left side is a string.
        assertEquals("a1true", eval("\"a\" + 1 + true"));
        // << binds tighter than |, so the result is 8 | 1 = 9.
        assertEquals(9, eval("1 << 3 | 1"));
        // An int cast truncates 2.9 toward zero.
        assertEquals(2, eval("(int) 2.9"));
        // A double cast parses a string operand.
        assertEquals(3.25, eval("(double) \"3.25\""));
        assertThrows(RuntimeSemanticException.class, () -> eval("1 / 0"));
        assertThrows(RuntimeSemanticException.class, () -> eval("true + 1"));
        assertThrows(ExpectedNumericValueInUnarayMinusException.class, () -> eval("-\"x\""));
    }

    @Test
    void membersOfABoundObject() throws Exception
    {
        final Clip clip = new Clip();
        final ExpressionEvaluator bound = new ExpressionEvaluator(clip);
        // The bound object's members are reachable without a prefix as well as through this, and
        // start_time maps to getStartTime.
        assertEquals(true, bound.evaluate(ExpressionParser.parse("start_time == 16 && this.name.contains(\"nt\")")));
        // The assignment reads through getGain and writes through setGain: 1.0 / 2 = 0.5.
        bound.evaluate(ExpressionParser.parse("gain = gain / 2"));
        assertEquals(0.5, clip.getGain());

        evaluator.setVariable("clip", clip);
        assertEquals("intro", eval("clip.name"));
        assertEquals(17, eval("clip.start_time + 1"));
        // Clip declares no setName, so name can be read but not assigned.
        assertThrows(ValueCannotBeChangedException.class, () -> eval("clip.name = \"x\""));
        // Clip has no getter for length.
        assertThrows(RuntimeSemanticException.class, () -> eval("clip.length"));
    }

    @Test
    void nullMemberAccessAndIndexOutOfRange() throws Exception
    {
        evaluator.setVariable("nothing", null);
        evaluator.setVariable("items", Arrays.asList(10, 20));
        assertEquals(20, eval("items[1]"));
        assertThrows(MemberAccessOnNullObjectException.class, () -> eval("nothing.name"));
        assertThrows(MemberAccessOnNullObjectException.class, () -> eval("nothing.size()"));
        assertThrows(IndexedMemberAccessOutOfRangeException.class, () -> eval("items[2]"));
        // A negative index is out of range as well; it does not count from the end.
        assertThrows(IndexedMemberAccessOutOfRangeException.class, () -> eval("items[-1]"));
    }

    @Test
    void scriptStatementsShareTheEvaluatorsVariables() throws Exception
    {
        // Running the loop skips i = 3 and breaks at i = 6, so total = 2 * (0 + 1 + 2 + 4 + 5) =
        // 24. Shifting left by one then makes m.count[0] 48.
        final ExpressionScanner scanner = new ExpressionScanner(new StringReader(
            "var total = 0\n"
            + "var twice = x -> x * 2;\n"
            + "for (var i = 0; i < 10; i++) { if (i == 3) continue; if (i > 5) break; total += twice(i); }\n"
            + "var m = {count: [1, 2, 3]}; m.count[0] = total; m.count[0] <<= 1;\n"
            + "check(m.count[0] == 48)\n"));
        final ScriptParser parser = new ScriptParser(scanner);
        final Object[] seen = new Object[1];
        // The declared type has one parameter, so calling check with two arguments is rejected.
        evaluator.setFunction("check", new FunctionType(Collections.singletonList(null), null),
                              (NativeFunction)(arguments, context) -> seen[0] = arguments.get(0));
        // Each statement runs as soon as it is parsed, until the scanner reaches the end token.
        while(!(scanner.current() instanceof EndToken))
            parser.parseStatement().run(evaluator);
        assertEquals(true, seen[0]);
        assertThrows(RuntimeSemanticException.class, () -> eval("check(1, 2)"));
        assertThrows(RuntimeSemanticException.class, () -> eval("undefined + 1"));
    }

    @Test
    void malformedTextIsRejected()
    {
        assertThrows(UnexpectedTokenException.class, () -> ExpressionParser.parse("1 + * 2"));
        assertThrows(UnexpectedTokenException.class, () -> ExpressionParser.parse("f(1"));
        assertThrows(UnterminatedStringException.class, () -> ExpressionParser.parse("\"abc"));
    }
}
