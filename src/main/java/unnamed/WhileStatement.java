/*
 * Syntax-tree node for a while loop: it resolves names in the loop's scope, checks condition then
 * body, prints itself as source text, emits code through the shared loop generator and can
 * deep-copy itself.
 */
package unnamed;

import com.drarovan.base.io.IndentingWriter;

public class WhileStatement extends LoopStatement
{
    /**
     * The arguments come body first, while LoopStatement takes the condition first.
     */
    public WhileStatement(Statement body, Expression condition)
    {
        super(condition, body);
    }

    public void resolve(Scope parent) throws ScopeException, SymbolException
    {
        // The base resolve runs before the condition and body are resolved in scope.
        super.resolve(parent);
        condition.resolve(scope);
        body.resolve(scope);
    }

    public void check() throws CheckException
    {
        checkCondition();
        body.check();
    }

    public void print(IndentingWriter writer)
    {
        writer.write("while (");
        condition.print(writer);
        writer.writeLine(")");
        printBody(writer);
    }

    public void generate(CodeGen codeGen)
    {
        codeGen.setSource(getSource());
        generateLoop(codeGen, "While", null);
    }

    public Statement copyStatement()
    {
        WhileStatement copy = new WhileStatement(body.copyStatement(), condition.copyExpression());
        copy.setInfo(getInfo());
        return copy;
    }
}
