package unnamed;

import com.drarovan.base.io.IndentingWriter;

/**
 * Leaves the generated function at once, as the fast path of an event process does after it has
 * processed the whole block.
 */
public class Break extends Statement
{
    public void print(IndentingWriter writer)
    {
        writer.writeLine("return;");
    }

    /**
     * Emits a void return, so it suits only functions returning void.
     */
    public void generate(CodeGen codeGen)
    {
        codeGen.emit("ret void");
    }

    /**
     * True: control never reaches the next statement.
     */
    public boolean endsFlow()
    {
        return true;
    }

    public Statement copyStatement()
    {
        Break copy = new Break();
        copy.setInfo(getInfo());
        return copy;
    }
}
