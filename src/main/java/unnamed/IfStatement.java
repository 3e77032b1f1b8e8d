/*
 * Represents an if statement and carries it through the compiler passes: resolve binds the
 * condition and branches, check demands a boolean condition and folds it, print writes source
 * back, and generate emits labelled branches. Only the else branch may be null, and each method
 * tests for that before using it.
 */
package unnamed;

import com.drarovan.base.io.IndentingWriter;

public class IfStatement extends Statement
{
    private Expression condition;
    private Statement then;
    private Statement otherwise;

    public IfStatement(Expression condition, Statement then, Statement otherwise)
    {
        this.condition = condition;
        this.then = then;
        this.otherwise = otherwise;
    }

    public void resolve(Scope parent) throws ScopeException, SymbolException
    {
        super.resolve(parent);
        // Condition and branches resolve against the scope set up by super.resolve, not against
        // parent.
        condition.resolve(scope);
        then.resolve(scope);
        if (otherwise != null)
            otherwise.resolve(scope);
    }

    public void check() throws CheckException
    {
        condition.check();
        if (!(condition.getType() instanceof BoolType))
            throw new TypeMismatchException(condition, BoolType.getInstance());
        // Folding runs only after the type check, so a mismatch is reported on the condition as
        // written.
        condition = condition.simplifyExpression();
        then.check();
        if (otherwise != null)
            otherwise.check();
    }

    private static void printBranch(IndentingWriter writer, Statement s)
    {
        // A block prints its own braces; any other branch is indented here, and an expression used
        // as a statement gets its semicolon.
        if (s instanceof Block)
            s.print(writer);
        else {
            writer.indent();
            s.print(writer);
            if (s instanceof Expression)
                writer.writeLine(";");
            writer.unindent();
        }
    }

    public void print(IndentingWriter writer)
    {
        writer.write("if (");
        condition.print(writer);
        writer.writeLine(")");
        printBranch(writer, then);
        if (otherwise != null) {
            writer.writeLine("else");
            printBranch(writer, otherwise);
        }
    }

    /**
     * Both branches end flow only if both exist and do.
     */
    public boolean endsFlow()
    {
        return otherwise != null && then.endsFlow() && otherwise.endsFlow();
    }

    public void generate(CodeGen codeGen)
    {
        codeGen.setSource(getSource());
        // One fresh id per if keeps labels of nested or sibling ifs apart, e.g. id 3 gives Then_3,
        // Else_3 and EndIf_3.
        int id = codeGen.nextId();
        String thenLabel = "Then_" + id;
        String elseLabel = "Else_" + id;
        String end = "EndIf_" + id;
        condition.generate(codeGen);
        // Without an else, the false edge goes straight to the end label.
        codeGen.emitBranch(condition.getResult(), thenLabel, otherwise != null ? elseLabel : end);
        codeGen.emitLabel(thenLabel);
        then.generate(codeGen);
        // No jump is emitted after a branch that already ends flow, such as a return.
        if (!then.endsFlow())
            codeGen.emitJump(end);
        if (otherwise != null) {
            codeGen.emitLabel(elseLabel);
            otherwise.generate(codeGen);
            if (!otherwise.endsFlow())
                codeGen.emitJump(end);
        }
        codeGen.emitLabel(end);
    }

    public Statement simplify()
    {
        then = then.simplify();
        if (otherwise != null)
            otherwise = otherwise.simplify();
        return this;
    }

    public Statement copyStatement()
    {
        IfStatement copy = new IfStatement(condition.copyExpression(), then.copyStatement(),
                otherwise == null ? null : otherwise.copyStatement());
        copy.setInfo(getInfo());
        return copy;
    }
}
