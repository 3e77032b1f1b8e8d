package unnamed;

import com.drarovan.base.io.IndentingWriter;

/**
 * The return at the end of a function body that has none; it is not printed.
 */
public class ImplicitReturn extends Statement
{
    public void print(IndentingWriter writer)
    {
    }

    public void generate(CodeGen codeGen)
    {
        // Emits a void return, so it suits only the bodies of void functions.
        codeGen.emit("ret void");
    }

    public boolean endsFlow()
    {
        // Always ends flow, so IfStatement emits no jump after a branch ending in it.
        return true;
    }

    public Statement copyStatement()
    {
        ImplicitReturn copy = new ImplicitReturn();
        copy.setInfo(getInfo());
        return copy;
    }
}
