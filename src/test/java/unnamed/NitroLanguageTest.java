/*
 * Drives the compiler classes over hand-built syntax trees through resolve against a Scope, check,
 * simplify, and then printing as source or generating IR text through CodeGen. One test follows a
 * block with a loop through every stage. Another collects the errors that check and resolve raise.
 * Two build a whole component with the gain helper and lower it to process functions. Expected
 * outputs are compared as exact text, so any change to naming counters, indentation or emitted
 * order breaks them.
 */
package unnamed;

import com.drarovan.base.io.IndentingWriter;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class NitroLanguageTest
{
    /**
     * Shared 32-bit int type; it prints as int, lowers to i32, and the loop test against it
     * becomes the signed icmp slt.
     */
    private static final IntType INT = new IntType(32, true);

    /**
     * Renders a node as source through a fresh IndentingWriter; nested blocks come out indented by
     * four spaces, as the expected text shows.
     */
    private static String print(Node node)
    {
        IndentingWriter out = new IndentingWriter();
        node.print(out);
        return out.toString();
    }

    @Test
    void compilesBlockWithVariableAssignmentAndLoopWithBreak() throws Exception
    {
        Block loopBody = new Block();
        loopBody.addDeclaration(new VarDecl(INT, "step", new IntLiteral(2)));
        loopBody.addStatement(new Assignment(new Identifier("x"), new Add(new Identifier("x"), new Identifier("step"))));
        loopBody.addStatement(new BreakStatement());
        Block body = new Block();
        body.addDeclaration(new VarDecl(INT, "x", new Add(new IntLiteral(1), new IntLiteral(2))));
        body.addStatement(new WhileStatement(loopBody, new LessThan(new Identifier("x"), new IntLiteral(10))));

        // The cast picks the Scope constructor that takes a parent scope, here none. simplifyBlock
        // folds the initializer 1 + 2 into 3, while x + step stays as written.
        body.resolve(new Scope((Scope) null));
        body.check();
        body.simplifyBlock();
        assertEquals("{\n"
                + "    int x = 3;\n"
                + "    while ((x) < (10))\n"
                + "    {\n"
                + "        int step = 2;\n"
                + "        (x) = ((x) + (step));\n"
                + "        break;\n"
                + "    }\n"
                + "}\n", print(body));

        // The loop's variable gets its stack slot with the others at the start, not on each pass.
        CodeGen codeGen = new CodeGen();
        // Temporaries, labels and variables share one counter. x takes 0, the loop labels 1, the
        // condition temporaries 2 and 3, step 4, the body temporaries 5 to 7 and the label after
        // the break 8, so step is numbered in walk order though its alloca is emitted at the top.
        // The break becomes a branch to WhileEnd_1, and the back branch sits in PostBreak_8, which
        // no branch targets.
        body.generate(codeGen);
        assertEquals("  %x.0 = alloca i32, align 4\n"
                + "  %step.4 = alloca i32, align 4\n"
                + "  store i32 3, i32* %x.0, align 4\n"
                + "  br label %WhileHead_1\n"
                + "WhileHead_1:\n"
                + "  %t2 = load i32, i32* %x.0, align 4\n"
                + "  %t3 = icmp slt i32 %t2, 10\n"
                + "  br i1 %t3, label %WhileBody_1, label %WhileEnd_1\n"
                + "WhileBody_1:\n"
                + "  store i32 2, i32* %step.4, align 4\n"
                + "  %t5 = load i32, i32* %x.0, align 4\n"
                + "  %t6 = load i32, i32* %step.4, align 4\n"
                + "  %t7 = add i32 %t5, %t6\n"
                + "  store i32 %t7, i32* %x.0, align 4\n"
                + "  br label %WhileEnd_1\n"
                + "PostBreak_8:\n"
                + "  br label %WhileHead_1\n"
                + "WhileEnd_1:\n", codeGen.getText());
    }

    @Test
    void checkReportsTypeAndPlacementErrors() throws Exception
    {
        // Each case resolves outside assertThrows, so resolve must succeed and the error must come
        // from check. A bool plus an int is an invalid operand, and a break with no enclosing loop
        // also fails only in check.
        Add boolPlusInt = new Add(new BoolLiteral(true), new IntLiteral(1));
        boolPlusInt.resolve(new Scope((Scope) null));
        assertThrows(InvalidOperandException.class, boolPlusInt::check);

        // Variables may be declared with a null initializer; adding the int i to the 32-bit float
        // f is a type mismatch, not an invalid operand.
        Block mixed = new Block();
        mixed.addDeclaration(new VarDecl(INT, "i", null));
        mixed.addDeclaration(new VarDecl(new FloatType(32), "f", null));
        mixed.addStatement(new Add(new Identifier("i"), new Identifier("f")));
        mixed.resolve(new Scope((Scope) null));
        assertThrows(TypeMismatchException.class, mixed::check);

        BreakStatement stray = new BreakStatement();
        stray.resolve(new Scope((Scope) null));
        assertThrows(BreakOutsideLoopException.class, stray::check);

        // An unknown name already fails in resolve, so this case calls resolve inside the lambda.
        assertThrows(SymbolException.class, () -> new Identifier("missing").resolve(new Scope((Scope) null)));
    }

    /**
     * Builds a component from audio ports in and out, a float gain initialised to 0.5 and a
     * process block assigning to out an expression of in and gain. It then appends the extra
     * elements and binds a top-level scope, leaving resolve to the caller.
     */
    private static NitroComponent gain(Element... extra) throws Exception
    {
        FloatType f = new FloatType(32);
        Block process = new Block();
        process.addStatement(new Assignment(new Identifier("out"), new Conditional(new Identifier("in"), new Identifier("gain"))));
        List elements = new ArrayList(List.of(new Port("in", PortType.AUDIO, true, f, 1, null, null),
                new Port("out", PortType.AUDIO, false, f, 1, null, null), new VarDecl(f, "gain", new FloatLiteral(0.5)),
                new ProcessBlock(process)));
        elements.addAll(List.of(extra));
        NitroComponent component = new NitroComponent("gain", elements);
        component.bindContext(new Scope(new BlockDefinition(64), false));
        return component;
    }

    @Test
    void lowersComponentToProcessVariants() throws Exception
    {
        NitroComponent component = gain(new StringAttribute("@desc", "Gain"));
        // Runs resolve, bindParams and resolveAll in that order; the @desc string attribute
        // becomes the description.
        component.resolve();
        component.bindParams(new ParamSet());
        component.resolveAll();
        assertEquals("Gain", component.getDescription());

        IndentingWriter out = new IndentingWriter();
        component.writeTo(out);
        String source = out.toString();
        assertTrue(source.contains("    void nitro_component_gain_constructor(gain* this)\n    {\n        (this.gain) = (0.5);\n"));
        // Variant 1 holds the compressed input at its first sample, so only variant 0 reads it per sample.
        String variant0 = source.substring(source.indexOf("void nitro_component_gain_process_0"), source.indexOf("void nitro_component_gain_process_1"));
        String variant1 = source.substring(source.indexOf("void nitro_component_gain_process_1"));
        assertTrue(variant0.contains("(in) = ((float*(__audioInputs[0]))[__sampleIndex]);"));
        assertFalse(variant1.contains("(in) = "));

        // The IR for variant 1 opens with a struct of one float, which the multiply loads through
        // getelementptr field 0 before bitcasting its result to i32; the function ends after
        // ForEnd_14.
        CodeGen codeGen = new CodeGen();
        ((Function) component.context.getSymbolTable().lookup("nitro_component_gain_process_1")).generate(codeGen);
        String ir = codeGen.getText();
        assertTrue(ir.startsWith("%gain = type { float }\ndefine internal void @nitro_component_gain_process_1(%gain* noalias nocapture nonnull align 16 %this, "
                + "i8** noalias nonnull readonly align 8 %__audioInputs, i32 %__audioInputsAreCompressed, "));
        assertTrue(ir.contains("  %t18 = getelementptr %gain, %gain* %this, i32 0, i32 0\n  %t19 = load float, float* %t18, align 4\n"
                + "  %t20 = fmul float %t17, %t19\n  %t21 = bitcast float %t20 to i32\n"));
        assertTrue(ir.endsWith("ForEnd_14:\n  ret void\n}\n"));
    }

    @Test
    void resolveRejectsUnknownAttributesAndSecondBlocks() throws Exception
    {
        // gain runs inside each lambda, so the exception is accepted whether it comes from
        // building or from resolve.
        assertThrows(AttributeException.class, () -> gain(new Attribute("@loud")).resolve());
        assertThrows(DuplicateException.class, () -> gain(new ProcessBlock(new Block())).resolve());
    }
}
