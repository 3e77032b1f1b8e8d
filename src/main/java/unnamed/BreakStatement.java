/*
 * A break statement. check rejects it when the scope is not inside a loop. generate points the
 * code generator at the scope's break target, then emits a label made unique by nextId, so any
 * code that follows lands after a fresh label.
 */
package unnamed;

import com.drarovan.base.io.IndentingWriter;

public class BreakStatement extends Statement
{
    public void print(IndentingWriter writer)
    {
        writer.writeLine("break;");
    }

    public void check() throws BreakOutsideLoopException
    {
        if (!scope.isInLoop())
            throw new BreakOutsideLoopException(this);
        else
            return;
    }

    public void generate(CodeGen codeGen)
    {
        codeGen.setBreakTarget(scope.getBreakTarget());
        codeGen.emitLabel("PostBreak_" + codeGen.nextId());
    }

    public BreakStatement copy()
    {
        BreakStatement copy = new BreakStatement();
        copy.setInfo(getInfo());
        return copy;
    }

    public Statement copyStatement()
    {
        return copy();
    }

    public Node copyNode()
    {
        return copy();
    }

    public Object clone()
    {
        return copy();
    }

}
