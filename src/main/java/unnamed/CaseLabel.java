package unnamed;

import com.drarovan.base.io.IndentingWriter;

/**
 * One arm of a switch with its body; control leaves the switch at the end of the body.
 */
public abstract class CaseLabel extends Node
{
    protected final Block body;

    CaseLabel(Block body)
    {
        this.body = body;
    }

    public void resolve(Scope parent) throws ScopeException, SymbolException
    {
        super.resolve(parent);
        body.resolve(scope);
    }

    public void check() throws CheckException
    {
        body.check();
        // Simplifying comes after checking, so the body's types are known when it is simplified.
        body.simplifyBlock();
    }

    abstract void printLabel(IndentingWriter writer);

    public void print(IndentingWriter writer)
    {
        printLabel(writer);
        body.print(writer);
    }

    /**
     * Generates the body under its label and jumps to the end of the switch.
     */
    void generate(CodeGen codeGen, String label, String end)
    {
        codeGen.emitLabel(label);
        body.generate(codeGen);
        // Only a body that can fall through gets the jump to the switch's end.
        if (!body.endsFlow())
            codeGen.emitJump(end);
    }

    abstract CaseLabel copy();

    public Node copyNode()
    {
        return copy();
    }
}
