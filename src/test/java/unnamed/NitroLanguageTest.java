package unnamed;

import com.drarovan.base.io.IndentingWriter;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class NitroLanguageTest
{
    private static final IntType INT = new IntType(32, true);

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
        loopBody.addStatement(new Assignment(new Identifier("x"), new Add(new Identifier("x"), new IntLiteral(2))));
        loopBody.addStatement(new BreakStatement());
        Block body = new Block();
        body.addDeclaration(new VarDecl(INT, "x", new Add(new IntLiteral(1), new IntLiteral(2))));
        body.addStatement(new WhileStatement(loopBody, new LessThan(new Identifier("x"), new IntLiteral(10))));

        body.resolve(new Scope((Scope) null));
        body.check();
        body.simplifyBlock();
        assertEquals("{\n"
                + "    int x = 3;\n"
                + "    while ((x) < (10))\n"
                + "    {\n"
                + "        (x) = ((x) + (2));\n"
                + "        break;\n"
                + "    }\n"
                + "}\n", print(body));

        CodeGen codeGen = new CodeGen();
        body.generate(codeGen);
        assertEquals("  %x.0 = alloca i32, align 4\n"
                + "  store i32 3, i32* %x.0, align 4\n"
                + "  br label %WhileHead_1\n"
                + "WhileHead_1:\n"
                + "  %t2 = load i32, i32* %x.0, align 4\n"
                + "  %t3 = icmp slt i32 %t2, 10\n"
                + "  br i1 %t3, label %WhileBody_1, label %WhileEnd_1\n"
                + "WhileBody_1:\n"
                + "  %t4 = load i32, i32* %x.0, align 4\n"
                + "  %t5 = add i32 %t4, 2\n"
                + "  store i32 %t5, i32* %x.0, align 4\n"
                + "  br label %WhileEnd_1\n"
                + "PostBreak_6:\n"
                + "  br label %WhileHead_1\n"
                + "WhileEnd_1:\n", codeGen.getText());
    }

    @Test
    void checkReportsTypeAndPlacementErrors() throws Exception
    {
        Add boolPlusInt = new Add(new BoolLiteral(true), new IntLiteral(1));
        boolPlusInt.resolve(new Scope((Scope) null));
        assertThrows(InvalidOperandException.class, boolPlusInt::check);

        Block mixed = new Block();
        mixed.addDeclaration(new VarDecl(INT, "i", null));
        mixed.addDeclaration(new VarDecl(new FloatType(32), "f", null));
        mixed.addStatement(new Add(new Identifier("i"), new Identifier("f")));
        mixed.resolve(new Scope((Scope) null));
        assertThrows(TypeMismatchException.class, mixed::check);

        BreakStatement stray = new BreakStatement();
        stray.resolve(new Scope((Scope) null));
        assertThrows(BreakOutsideLoopException.class, stray::check);

        assertThrows(SymbolException.class, () -> new Identifier("missing").resolve(new Scope((Scope) null)));
    }
}
