/*
 * Shared base for loops with a condition and a body. resolve gives the loop its own child scope
 * marked as a loop. checkCondition type-checks and then simplifies the condition, and printBody
 * indents any body that is not a block. generateLoop lays out head, body and end labels and
 * records the end label as the scope's break target, so it relies on resolve having run first.
 */
package unnamed;

import com.drarovan.base.io.IndentingWriter;

/**
 * A loop. It opens a loop scope, so a break inside jumps to the label after the loop.
 */
public abstract class LoopStatement extends Statement
{
    protected Expression condition;
    protected Statement body;

    LoopStatement(Expression condition, Statement body)
    {
        this.condition = condition;
        this.body = body;
    }

    /**
     * A fresh Scope is made under parent so that the loop's marker and break target stay out of
     * the enclosing scope. scope is read only after super.resolve has run.
     */
    public void resolve(Scope parent) throws ScopeException, SymbolException
    {
        super.resolve(new Scope(parent));
        scope.setLoop();
    }

    void checkCondition() throws CheckException
    {
        condition.check();
        if (!(condition.getType() instanceof BoolType))
            throw new TypeMismatchException(condition, BoolType.getInstance());
        // Simplification comes after the BoolType check, so the simplified expression is what
        // generateLoop emits.
        condition = condition.simplifyExpression();
    }

    void printBody(IndentingWriter writer)
    {
        if (body instanceof Block)
            body.print(writer);
        else {
            writer.indent();
            body.print(writer);
            // A bare expression used as the body gets its trailing semicolon here. A Block prints
            // itself.
            if (body instanceof Expression)
                writer.writeLine(";");
            writer.unindent();
        }
    }

    /**
     * Emits head, body and end labels around the body. The update, if any, runs after the body.
     */
    void generateLoop(CodeGen codeGen, String kind, Expression update)
    {
        // Example: kind "while" with id 7 gives the labels whileHead_7, whileBody_7 and
        // whileEnd_7. The id keeps the labels of nested loops distinct.
        int id = codeGen.nextId();
        String head = kind + "Head_" + id;
        String next = kind + "Body_" + id;
        String end = kind + "End_" + id;
        // The break target is set before the body is generated, so any break inside the body jumps
        // to the end label.
        scope.setBreakTarget(end);
        codeGen.emitJump(head);
        codeGen.emitLabel(head);
        condition.generate(codeGen);
        codeGen.emitBranch(condition.getResult(), next, end);
        codeGen.emitLabel(next);
        body.generate(codeGen);
        // When the body ends the flow, for example with a return, neither the update nor the
        // back-jump to head is emitted.
        if (!body.endsFlow()) {
            if (update != null)
                update.generate(codeGen);
            codeGen.emitJump(head);
        }
        codeGen.emitLabel(end);
    }

    public Statement simplify()
    {
        body = body.simplify();
        return this;
    }
}
