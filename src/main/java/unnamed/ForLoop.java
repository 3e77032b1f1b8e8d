/*
 * Models a C-style for loop: an optional declaration or expression as init, a condition, an
 * optional update and the body inherited from LoopStatement. Each pass visits the parts in source
 * order and skips any that are null.
 */
package unnamed;

import com.drarovan.base.io.IndentingWriter;

/**
 * for (init; condition; update) body. The init is a declaration or an expression, or absent.
 */
public class ForLoop extends LoopStatement
{
    private final Declaration initDeclaration;
    private Expression init;
    private Expression update;

    public ForLoop(Declaration initDeclaration, Expression init, Expression condition, Expression update, Statement body)
    {
        super(condition, body);
        this.initDeclaration = initDeclaration;
        this.init = init;
        this.update = update;
    }

    public void resolve(Scope parent) throws ScopeException, SymbolException
    {
        // The superclass resolve runs first. Every part after it resolves against the inherited
        // scope, with the init parts ahead of the condition, update and body.
        super.resolve(parent);
        if (initDeclaration != null)
            initDeclaration.resolve(scope);
        if (init != null)
            init.resolve(scope);
        condition.resolve(scope);
        if (update != null)
            update.resolve(scope);
        body.resolve(scope);
    }

    public void check() throws CheckException
    {
        if (initDeclaration != null)
            initDeclaration.check();
        if (init != null)
            init.check();
        // The condition goes through checkCondition, while every other part gets a plain check.
        checkCondition();
        if (update != null)
            update.check();
        body.check();
    }

    public void print(IndentingWriter writer)
    {
        writer.write("for (");
        if (initDeclaration != null) {
            // The declaration prints into its own writer so its text can be trimmed onto the
            // header line. No semicolon is written after it, unlike the expression branch.
            IndentingWriter inner = new IndentingWriter();
            initDeclaration.print(inner);
            writer.write(inner.toString().trim());
        } else {
            if (init != null)
                init.print(writer);
            // Written even without an init, so an empty init prints as "for (; condition;
            // update)".
            writer.write(";");
        }
        writer.write(" ");
        condition.print(writer);
        writer.write("; ");
        if (update != null)
            update.print(writer);
        writer.writeLine(")");
        printBody(writer);
    }

    public void generate(CodeGen codeGen)
    {
        codeGen.setSource(getSource());
        if (initDeclaration != null)
            initDeclaration.generate(codeGen);
        if (init != null)
            init.generate(codeGen);
        // The init code is emitted once, ahead of the loop. The update goes to generateLoop with
        // the condition and body.
        generateLoop(codeGen, "For", update);
    }

    public Statement copyStatement()
    {
        ForLoop copy = new ForLoop(initDeclaration == null ? null : initDeclaration.copyDeclaration(),
                init == null ? null : init.copyExpression(), condition.copyExpression(),
                update == null ? null : update.copyExpression(), body.copyStatement());
        copy.setInfo(getInfo());
        return copy;
    }
}
